/*
 * Builds the DecimalFormat that price formatters clone. It installs the given currency symbol,
 * then applies the pattern and truncating rounding. It records the pattern's minimum fraction
 * digits and the currency symbol that results.
 */
package com.torlanix.base.utils.price;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class PriceFormatConfig {
    final DecimalFormat decimalFormat;
    public final String currencySymbol;
    final int minimumFractionDigits;

    public PriceFormatConfig(String currencySymbol, String pattern) {

        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol(currencySymbol);
        decimalFormatSymbols.setInternationalCurrencySymbol(currencySymbol);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        // to decide fraction digits and format
        decimalFormat.applyPattern(pattern);
        // DOWN truncates toward zero: with two fraction digits, 12.349 formats as 12.34 and
        // -12.349 as -12.34.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Read after applyPattern so it reflects the pattern; for example, the pattern "#,##0.00"
        // gives 2.
        this.minimumFractionDigits = decimalFormat.getMinimumFractionDigits();

        // currency symbol as it stands after applying the pattern
        this.currencySymbol = decimalFormat.getDecimalFormatSymbols().getCurrencySymbol();
        this.decimalFormat = decimalFormat;
    }
}
