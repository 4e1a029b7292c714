/*
 * Stand-in server handlers of the search part: the shop's hot keywords (ranked by how often they were
 * searched: the counts in search.json plus the searches this server has answered), autocomplete terms
 * (product titles and category names holding the keyword) and the search results: the catalog's sale
 * pages (catalog.json) matching the keyword, filtered by category, price, and the payment and shipping
 * types each page offers, sorted and paged as asked, with the price range, filter types (search.json)
 * and categories of the keyword's matches.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class SearchHandlers {
    private SearchHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getShopHotKeywords", (server, arguments) -> {
            List<JsonObject> keywords = new ArrayList<>();
            for (JsonElement e : server.shop.getAsJsonArray("searchHotKeywords")) {
                keywords.add(e.getAsJsonObject());
            }
            keywords.sort(Comparator.comparingInt((JsonObject k) -> k.get("count").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            int count = arguments.get("count").getAsInt();
            for (JsonObject keyword : keywords) {
                if (data.size() < count) {
                    data.add(keyword.get("keyword"));
                }
            }
            return returnCode("API0001", data);
        });
        api.put("getSearchTerms", (server, arguments) -> {
            String keyword = arguments.get("keyword").getAsString().trim().toLowerCase(Locale.ROOT);
            Set<String> terms = new LinkedHashSet<>();
            for (JsonObject page : ProductHandlers.salePages(server)) {
                if (page.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    terms.add(page.get("title").getAsString());
                }
            }
            for (JsonElement category : server.shop.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    terms.add(category.getAsJsonObject().get("name").getAsString());
                }
            }
            JsonArray answer = new JsonArray();
            for (String term : terms) {
                JsonObject t = new JsonObject();
                t.addProperty("Term", term);
                answer.add(t);
            }
            return answer;
        });
        api.put("getSearchResult", (server, arguments) -> {
            JsonObject query = arguments.getAsJsonObject("query");
            String keyword = query.get("keyword").getAsString();
            countSearch(server, keyword);
            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject page : ProductHandlers.salePages(server)) {
                if (matchesKeyword(page, ProductHandlers.categoryName(server, page.get("categoryId").getAsInt()), keyword)) {
                    matches.add(page);
                }
            }
            // The range, filter types and categories describe all of the keyword's matches, so that the
            // filter offers them whatever is chosen.
            JsonObject priceRange = new JsonObject();
            priceRange.addProperty("Min", matches.stream().mapToDouble(p -> p.get("price").getAsDouble()).min().orElse(0));
            priceRange.addProperty("Max", matches.stream().mapToDouble(p -> p.get("price").getAsDouble()).max().orElse(0));
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject page : matches) {
                counts.merge(page.get("categoryId").getAsInt(), 1, Integer::sum);
            }
            JsonArray categoryList = new JsonArray();
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                JsonObject category = new JsonObject();
                category.addProperty("CategoryId", entry.getKey());
                category.addProperty("Name", ProductHandlers.categoryName(server, entry.getKey()));
                category.addProperty("Count", entry.getValue());
                categoryList.add(category);
            }

            String categoryId = query.get("shopCategoryId").getAsString();
            Double min = price(query.get("minPrice").getAsString());
            Double max = price(query.get("maxPrice").getAsString());
            List<String> payTypes = strings(query.getAsJsonArray("payTypes"));
            List<String> shippingTypes = strings(query.getAsJsonArray("shippingTypes"));
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject page : matches) {
                double price = page.get("price").getAsDouble();
                if ((categoryId.isEmpty() || categoryId.equals(page.get("categoryId").getAsString()))
                        && (min == null || price >= min) && (max == null || price <= max)
                        && anyOf(payTypes, ProductHandlers.types(server, page, "pay"))
                        && anyOf(shippingTypes, ProductHandlers.types(server, page, "shipping"))) {
                    results.add(page);
                }
            }
            String orderBy = arguments.get("orderBy").getAsString();
            if (orderBy.equals("Newest")) {
                results.sort(Comparator.comparing((JsonObject p) -> p.get("listingStartDate").getAsString()).reversed());
            } else if (orderBy.equals("PriceHighToLow")) {
                results.sort(Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed());
            } else if (orderBy.equals("PriceLowToHigh")) {
                results.sort(Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()));
            } else {
                // Correlation: pages whose title holds the keyword before those found by their category.
                results.sort(Comparator.comparingInt((JsonObject p) -> matchesKeyword(p, "", keyword) ? 0 : 1));
            }
            int start = query.get("startIndex").getAsInt();
            int end = Math.min(results.size(), start + query.get("maxCount").getAsInt());
            JsonArray salePages = new JsonArray();
            for (int i = start; i < end; i++) {
                salePages.add(ProductHandlers.salePageShort(results.get(i)));
            }
            JsonObject payAndShipping = new JsonObject();
            payAndShipping.add("PayTypeList", server.shop.get("searchPayTypes"));
            payAndShipping.add("ShippingTypeList", server.shop.get("searchShippingTypes"));
            JsonObject data = new JsonObject();
            data.addProperty("TotalSize", results.size());
            data.add("SalePageList", salePages);
            data.add("PriceRange", priceRange);
            data.add("PayAndShipping", payAndShipping);
            data.add("CategoryList", categoryList);
            return returnCode("API0001", data);
        });
    }

    /** Every word of the keyword is in the page's title or its category's name. */
    private static boolean matchesKeyword(JsonObject page, String category, String keyword) {
        String text = (page.get("title").getAsString() + " " + category).toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** A search counts towards its keyword's place among the hot keywords. */
    private static void countSearch(ShopServer server, String keyword) {
        for (JsonElement e : server.shop.getAsJsonArray("searchHotKeywords")) {
            JsonObject hot = e.getAsJsonObject();
            if (hot.get("keyword").getAsString().equalsIgnoreCase(keyword.trim())) {
                hot.addProperty("count", hot.get("count").getAsInt() + 1);
                return;
            }
        }
        JsonObject hot = new JsonObject();
        hot.addProperty("keyword", keyword.trim());
        hot.addProperty("count", 1);
        server.shop.getAsJsonArray("searchHotKeywords").add(hot);
    }

    private static Double price(String text) {
        return text.trim().isEmpty() ? null : Double.valueOf(text.trim());
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** No choice lets every page through; otherwise the page must offer one of the chosen types. */
    private static boolean anyOf(List<String> chosen, JsonArray offered) {
        if (chosen.isEmpty()) {
            return true;
        }
        for (JsonElement type : offered) {
            if (chosen.contains(type.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject returnCode(String code, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", code);
        answer.add("Data", data);
        return answer;
    }
}
