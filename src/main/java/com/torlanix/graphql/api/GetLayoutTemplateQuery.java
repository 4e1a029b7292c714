/*
 * Builds a GraphQL request that fetches a list of layout templates for one shop by layout code and
 * template code, with an optional target type and target id, and turns the reply back into typed
 * objects. The query text, a fixed operation id and a name object are constants. Variables
 * collects the arguments into an ordered map and also writes them out, leaving out the two
 * optional ones unless their flag is set. Data.Mapper reads the list field and hands each item to
 * LayoutTemplate.Mapper. That mapper reads thirteen fields by position in $responseFields, and the
 * marshallers write them back in the same positions, so the arrays, mappers and marshallers must
 * change together.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.c_2;
import com.apollographql.apollo.a.d;
import com.apollographql.apollo.a.e;
import com.apollographql.apollo.a.h;
import com.apollographql.apollo.a.i;
import com.apollographql.apollo.a.j;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetLayoutTemplateQuery implements j<GetLayoutTemplateQuery.Data, GetLayoutTemplateQuery.Data, GetLayoutTemplateQuery.Variables> {
    /**
     * Returned unchanged by operationId(). Nothing else in this class reads it.
     */
    public static final String OPERATION_ID = "21874d2ae09c8e97c8497115e9a40e1a47fa2ecba2e5c605549165cbd18c2e93";
    /**
     * Declares shopId, layoutCode and templateCode as required (Int!, String!) and targetType and
     * targetId as nullable. Its selection of __typename plus twelve fields matches
     * LayoutTemplate.$responseFields entry for entry. Adding a field means changing that array,
     * the constructor, the mapper, the marshaller, equals and hashCode too.
     */
    public static final String QUERY_DOCUMENT = "query GetLayoutTemplate($shopId: Int!, $layoutCode: String!, $templateCode: String!, $targetType: String, $targetId: String) {\n  layoutTemplate(shopId: $shopId, layoutCode: $layoutCode, templateCode: $templateCode, targetType: $targetType, targetId: $targetId) {\n    __typename\n    title\n    slaveTitle\n    salePageId\n    link\n    price\n    suggestPrice\n    displayDef\n    order\n    act\n    color\n    picHeight\n    picWidth\n  }\n}";
    /**
     * One shared instance is returned by every call to name(), and its name() always yields
     * "GetLayoutTemplate".
     */
    public static final i OPERATION_NAME = new i() {
        public String name() {
            return "GetLayoutTemplate";
        }
    };
    /**
     * Built once in the constructor and never replaced, so a query object always carries the same
     * arguments.
     */
    private final Variables variables;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * shopId is a primitive int, so it can never be absent. Each of the four reference arguments
     * goes through g.a with a message naming it before Variables is built.
     */
    public GetLayoutTemplateQuery(int shopId, String layoutCode, String templateCode, c_2<String> targetType, c_2<String> targetId) {
        g.a(layoutCode, "layoutCode == null");
        g.a(templateCode, "templateCode == null");
        g.a(targetType, "targetType == null");
        g.a(targetId, "targetId == null");
        this.variables = new Variables(shopId, layoutCode, templateCode, targetType, targetId);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is both the parsed type and the wrapped type in the j parameters, so the parsed object
     * is returned as it is.
     */
    public Data wrapData(Data data) {
        return data;
    }

    public Variables variables() {
        return this.variables;
    }

    /**
     * A new Data.Mapper is created per call, and each one brings its own nested
     * LayoutTemplate.Mapper.
     */
    public m<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    public i name() {
        return OPERATION_NAME;
    }

    public static final class Builder {
        /**
         * targetId and targetType hold wrapper values rather than plain strings. This lets the
         * builder tell a value that was never set apart from one that was.
         */
        private c_2<String> targetId;
        private c_2<String> targetType;
        private String layoutCode;
        private String templateCode;
        /**
         * Left at 0 if shopId(int) is never called, because build() does not check it.
         */
        private int shopId;

        /**
         * Both optional wrappers start from c_2.a(), so build() has a wrapper to pass even when
         * the caller never touches them.
         */
        Builder() {
            this.targetType = c_2.a();
            this.targetId = c_2.a();
        }

        public Builder shopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder layoutCode(String layoutCode) {
            this.layoutCode = layoutCode;
            return this;
        }

        public Builder templateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }

        /**
         * Wraps a plain string with c_2.a(String). A later call to targetTypeInput replaces it,
         * and the last call of the two wins.
         */
        public Builder targetType(String targetType) {
            this.targetType = c_2.a(targetType);
            return this;
        }

        public Builder targetId(String targetId) {
            this.targetId = c_2.a(targetId);
            return this;
        }

        /**
         * Takes a wrapper the caller built and stores the result of g.a, which lets a caller pass
         * one exact wrapper value through.
         */
        public Builder targetTypeInput(c_2<String> targetType) {
            this.targetType = g.a(targetType, "targetType == null");
            return this;
        }

        public Builder targetIdInput(c_2<String> targetId) {
            this.targetId = g.a(targetId, "targetId == null");
            return this;
        }

        /**
         * Only layoutCode and templateCode go through g.a here; the constructor repeats those
         * checks and adds the two wrappers.
         */
        public GetLayoutTemplateQuery build() {
            g.a(this.layoutCode, "layoutCode == null");
            g.a(this.templateCode, "templateCode == null");
            return new GetLayoutTemplateQuery(this.shopId, this.layoutCode, this.templateCode, this.targetType, this.targetId);
        }
    }

    public static class Data implements h.a_2 {
        /**
         * One entry, layoutTemplate, whose argument map has five keys. Each key is bound to the
         * operation variable of the same name through a two-entry map of kind Variable and
         * variableName. Mapper and marshaller both use index 0 of this array.
         */
        static final l[] $responseFields = new l[]{l.f("layoutTemplate", "layoutTemplate", Collections.unmodifiableMap(new f(5).a("shopId", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "shopId").a)).a("layoutCode", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "layoutCode").a)).a("templateCode", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "templateCode").a)).a("targetType", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "targetType").a)).a("targetId", Collections.unmodifiableMap(new f(2).a("kind", "Variable").a("variableName", "targetId").a)).a), true, Collections.emptyList())};
        final List<LayoutTemplate> layoutTemplate;
        /**
         * Caches for toString and hashCode. Concurrent first calls may each compute a value, but
         * all of them compute the same value, since layoutTemplate is final.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Data(List<LayoutTemplate> layoutTemplate) {
            this.layoutTemplate = layoutTemplate;
        }

        public List<LayoutTemplate> layoutTemplate() {
            return this.layoutTemplate;
        }

        public n marshaller() {
            return new n() {
                public void marshal(p writer) {
                    // Writes the list field by handing each item's own marshaller to the list item
                    // writer, in list order, so items go out in the order they were read.
                    writer.a(Data.$responseFields[0], Data.this.layoutTemplate, new p.b_2() {
                        public void write(List items, p.a_2 listItemWriter) {
                            for (LayoutTemplate $item : (List<LayoutTemplate>) items) {
                                listItemWriter.a($item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{layoutTemplate=" + this.layoutTemplate + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                Data that = (Data)o;
                // Compares the lists with a null-aware equals, so two Data objects with null lists
                // are equal. Lists with the same items in a different order are not.
                return this.layoutTemplate == null ? that.layoutTemplate == null : this.layoutTemplate.equals(that.layoutTemplate);
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Worked example: with a null list, h = 1 * 1000003 = 1000003, XOR 0 gives 1000003.
            // With a list, the list's own hashCode is XORed in instead.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.layoutTemplate == null ? 0 : this.layoutTemplate.hashCode();
                // The value is stored before the volatile flag is set. A thread that sees the flag
                // as true therefore also sees the stored hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements m<Data> {
            /**
             * One nested mapper is created per Data.Mapper and reused for every list item.
             */
            final LayoutTemplate.Mapper layoutTemplateFieldMapper = new LayoutTemplate.Mapper();

            public Mapper() {
            }

            public Data map(o reader) {
                // Reads the list field with a per-item callback. Each item is read as an object
                // through an o.d whose read method delegates to the shared
                // layoutTemplateFieldMapper. Items are mapped one by one, in the order the reader
                // supplies them.
                List<LayoutTemplate> layoutTemplate = reader.a(Data.$responseFields[0], new o.c_2<LayoutTemplate>() {
                    public LayoutTemplate read(o.b_2 reader) {
                        return (LayoutTemplate)reader.a(new o.d<LayoutTemplate>() {
                            public LayoutTemplate read(o reader) {
                                return Mapper.this.layoutTemplateFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Wraps whatever list the reader returned, without copying it.
                return new Data(layoutTemplate);
            }
        }
    }

    public static class LayoutTemplate {
        /**
         * Thirteen entries whose positions are shared by Mapper.map and the marshaller. Strings
         * use l.a, the two price fields l.c and the integer fields l.b, matching the reader.a,
         * reader.c and reader.b calls and the Double and Integer field types. Only __typename is
         * built with false where all the others pass true.
         */
        static final l[] $responseFields = new l[]{l.a("__typename", "__typename", (Map)null, false, Collections.emptyList()), l.a("title", "title", (Map)null, true, Collections.emptyList()), l.a("slaveTitle", "slaveTitle", (Map)null, true, Collections.emptyList()), l.a("salePageId", "salePageId", (Map)null, true, Collections.emptyList()), l.a("link", "link", (Map)null, true, Collections.emptyList()), l.c("price", "price", (Map)null, true, Collections.emptyList()), l.c("suggestPrice", "suggestPrice", (Map)null, true, Collections.emptyList()), l.a("displayDef", "displayDef", (Map)null, true, Collections.emptyList()), l.b("order", "order", (Map)null, true, Collections.emptyList()), l.a("act", "act", (Map)null, true, Collections.emptyList()), l.a("color", "color", (Map)null, true, Collections.emptyList()), l.b("picHeight", "picHeight", (Map)null, true, Collections.emptyList()), l.b("picWidth", "picWidth", (Map)null, true, Collections.emptyList())};
        final String __typename;
        final String title;
        final String slaveTitle;
        final String salePageId;
        final String link;
        final Double price;
        final Double suggestPrice;
        final String displayDef;
        final Integer order;
        final String act;
        final String color;
        final Integer picHeight;
        final Integer picWidth;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename is the only argument passed to g.a. Every other argument is stored as given,
         * null included, which is why the other twelve fields are compared null-aware below.
         */
        public LayoutTemplate(String __typename, String title, String slaveTitle, String salePageId, String link, Double price, Double suggestPrice, String displayDef, Integer order, String act, String color, Integer picHeight, Integer picWidth) {
            this.__typename = g.a(__typename, "__typename == null");
            this.title = title;
            this.slaveTitle = slaveTitle;
            this.salePageId = salePageId;
            this.link = link;
            this.price = price;
            this.suggestPrice = suggestPrice;
            this.displayDef = displayDef;
            this.order = order;
            this.act = act;
            this.color = color;
            this.picHeight = picHeight;
            this.picWidth = picWidth;
        }

        public String __typename() {
            return this.__typename;
        }

        public String title() {
            return this.title;
        }

        public String slaveTitle() {
            return this.slaveTitle;
        }

        public String salePageId() {
            return this.salePageId;
        }

        public String link() {
            return this.link;
        }

        public Double price() {
            return this.price;
        }

        public Double suggestPrice() {
            return this.suggestPrice;
        }

        public String displayDef() {
            return this.displayDef;
        }

        public Integer order() {
            return this.order;
        }

        public String act() {
            return this.act;
        }

        public String color() {
            return this.color;
        }

        public Integer picHeight() {
            return this.picHeight;
        }

        public Integer picWidth() {
            return this.picWidth;
        }

        public n marshaller() {
            return new n() {
                public void marshal(p writer) {
                    // Writes fields in index order 0 to 12, the same order Mapper.map reads them
                    // in.
                    writer.a(LayoutTemplate.$responseFields[0], LayoutTemplate.this.__typename);
                    writer.a(LayoutTemplate.$responseFields[1], LayoutTemplate.this.title);
                    writer.a(LayoutTemplate.$responseFields[2], LayoutTemplate.this.slaveTitle);
                    writer.a(LayoutTemplate.$responseFields[3], LayoutTemplate.this.salePageId);
                    writer.a(LayoutTemplate.$responseFields[4], LayoutTemplate.this.link);
                    writer.a(LayoutTemplate.$responseFields[5], LayoutTemplate.this.price);
                    writer.a(LayoutTemplate.$responseFields[6], LayoutTemplate.this.suggestPrice);
                    writer.a(LayoutTemplate.$responseFields[7], LayoutTemplate.this.displayDef);
                    writer.a(LayoutTemplate.$responseFields[8], LayoutTemplate.this.order);
                    writer.a(LayoutTemplate.$responseFields[9], LayoutTemplate.this.act);
                    writer.a(LayoutTemplate.$responseFields[10], LayoutTemplate.this.color);
                    writer.a(LayoutTemplate.$responseFields[11], LayoutTemplate.this.picHeight);
                    writer.a(LayoutTemplate.$responseFields[12], LayoutTemplate.this.picWidth);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                // Built once and cached. For example, a template with __typename "T" and title "A"
                // and the rest null starts "LayoutTemplate{__typename=T, title=A,
                // slaveTitle=null".
                this.$toString = "LayoutTemplate{__typename=" + this.__typename + ", title=" + this.title + ", slaveTitle=" + this.slaveTitle + ", salePageId=" + this.salePageId + ", link=" + this.link + ", price=" + this.price + ", suggestPrice=" + this.suggestPrice + ", displayDef=" + this.displayDef + ", order=" + this.order + ", act=" + this.act + ", color=" + this.color + ", picHeight=" + this.picHeight + ", picWidth=" + this.picWidth + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof LayoutTemplate) {
                LayoutTemplate that = (LayoutTemplate)o;
                // __typename is compared without a null branch, relying on the constructor having
                // passed it to g.a. price and suggestPrice use Double.equals, which treats NaN as
                // equal to NaN and 0.0 as unequal to -0.0.
                return this.__typename.equals(that.__typename) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.slaveTitle == null ? that.slaveTitle == null : this.slaveTitle.equals(that.slaveTitle)) && (this.salePageId == null ? that.salePageId == null : this.salePageId.equals(that.salePageId)) && (this.link == null ? that.link == null : this.link.equals(that.link)) && (this.price == null ? that.price == null : this.price.equals(that.price)) && (this.suggestPrice == null ? that.suggestPrice == null : this.suggestPrice.equals(that.suggestPrice)) && (this.displayDef == null ? that.displayDef == null : this.displayDef.equals(that.displayDef)) && (this.order == null ? that.order == null : this.order.equals(that.order)) && (this.act == null ? that.act == null : this.act.equals(that.act)) && (this.color == null ? that.color == null : this.color.equals(that.color)) && (this.picHeight == null ? that.picHeight == null : this.picHeight.equals(that.picHeight)) && (this.picWidth == null ? that.picWidth == null : this.picWidth.equals(that.picWidth));
            } else {
                return false;
            }
        }

        /**
         * Thirteen rounds, each multiplying by 1000003 and then XORing one field's hash, with null
         * counting as 0. Field order therefore changes the result, and int overflow simply wraps.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.title == null ? 0 : this.title.hashCode();
                h *= 1000003;
                h ^= this.slaveTitle == null ? 0 : this.slaveTitle.hashCode();
                h *= 1000003;
                h ^= this.salePageId == null ? 0 : this.salePageId.hashCode();
                h *= 1000003;
                h ^= this.link == null ? 0 : this.link.hashCode();
                h *= 1000003;
                h ^= this.price == null ? 0 : this.price.hashCode();
                h *= 1000003;
                h ^= this.suggestPrice == null ? 0 : this.suggestPrice.hashCode();
                h *= 1000003;
                h ^= this.displayDef == null ? 0 : this.displayDef.hashCode();
                h *= 1000003;
                h ^= this.order == null ? 0 : this.order.hashCode();
                h *= 1000003;
                h ^= this.act == null ? 0 : this.act.hashCode();
                h *= 1000003;
                h ^= this.color == null ? 0 : this.color.hashCode();
                h *= 1000003;
                h ^= this.picHeight == null ? 0 : this.picHeight.hashCode();
                h *= 1000003;
                h ^= this.picWidth == null ? 0 : this.picWidth.hashCode();
                // As in Data, the hash is written before the volatile flag, so a reader that sees
                // the flag set gets the finished value.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements m<LayoutTemplate> {
            public Mapper() {
            }

            public LayoutTemplate map(o reader) {
                // Reads each field by its index, using a, c and b for String, Double and Integer
                // to match how each entry was built. Swapping an index here would put one field's
                // value into another.
                String __typename = reader.a(LayoutTemplate.$responseFields[0]);
                String title = reader.a(LayoutTemplate.$responseFields[1]);
                String slaveTitle = reader.a(LayoutTemplate.$responseFields[2]);
                String salePageId = reader.a(LayoutTemplate.$responseFields[3]);
                String link = reader.a(LayoutTemplate.$responseFields[4]);
                Double price = reader.c(LayoutTemplate.$responseFields[5]);
                Double suggestPrice = reader.c(LayoutTemplate.$responseFields[6]);
                String displayDef = reader.a(LayoutTemplate.$responseFields[7]);
                Integer order = reader.b(LayoutTemplate.$responseFields[8]);
                String act = reader.a(LayoutTemplate.$responseFields[9]);
                String color = reader.a(LayoutTemplate.$responseFields[10]);
                Integer picHeight = reader.b(LayoutTemplate.$responseFields[11]);
                Integer picWidth = reader.b(LayoutTemplate.$responseFields[12]);
                return new LayoutTemplate(__typename, title, slaveTitle, salePageId, link, price, suggestPrice, displayDef, order, act, color, picHeight, picWidth);
            }
        }
    }

    /**
     * Holds the arguments both as typed fields and as an ordered map, built together in the
     * constructor.
     */
    public static final class Variables extends h.b_2 {
        private final int shopId;
        private final String layoutCode;
        private final String templateCode;
        private final c_2<String> targetType;
        private final c_2<String> targetId;
        /**
         * A LinkedHashMap, so keys keep insertion order: shopId, layoutCode, templateCode, then
         * targetType and targetId when present. Marked transient, so it is left out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap;

        Variables(int shopId, String layoutCode, String templateCode, c_2<String> targetType, c_2<String> targetId) {
            this.valueMap = new LinkedHashMap();
            this.shopId = shopId;
            this.layoutCode = layoutCode;
            this.templateCode = templateCode;
            this.targetType = targetType;
            this.targetId = targetId;
            // shopId is autoboxed to Integer on insertion.
            this.valueMap.put("shopId", shopId);
            this.valueMap.put("layoutCode", layoutCode);
            this.valueMap.put("templateCode", templateCode);
            // When the wrapper's b flag is false, the key is left out of the map entirely, which
            // differs from a key mapped to null. For example, a builder that never calls
            // targetType or targetTypeInput gives a map of only three or four keys.
            if (targetType.b) {
                this.valueMap.put("targetType", targetType.a);
            }

            if (targetId.b) {
                this.valueMap.put("targetId", targetId.a);
            }

        }

        public final int shopId() {
            return this.shopId;
        }

        public final String layoutCode() {
            return this.layoutCode;
        }

        public final String templateCode() {
            return this.templateCode;
        }

        public final c_2<String> targetType() {
            return this.targetType;
        }

        public final c_2<String> targetId() {
            return this.targetId;
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view over the live map rather than a copy. The constructor is
            // the only code that fills it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public d marshaller() {
            return new d() {
                public void marshal(e writer) throws IOException {
                    // Writes the same keys in the same order as valueMap and applies the same b
                    // checks. What is written therefore matches valueMap() key for key.
                    writer.a("shopId", Integer.valueOf(Variables.this.shopId));
                    writer.a("layoutCode", Variables.this.layoutCode);
                    writer.a("templateCode", Variables.this.templateCode);
                    if (Variables.this.targetType.b) {
                        // The wrapped value is cast to String before it is written.
                        writer.a("targetType", (String)Variables.this.targetType.a);
                    }

                    if (Variables.this.targetId.b) {
                        writer.a("targetId", (String)Variables.this.targetId.a);
                    }

                }
            };
        }
    }
}
