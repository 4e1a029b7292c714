package com.torlanix.base.utils.price;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * One-shot builder over a single price. toString changes both the price and the format, so options
 * apply cumulatively across calls.
 */
public final class PriceFormatter {

    private final PriceFormatConfig formatConfig;

    /**
     * A boxed Double, so a null price throws a NullPointerException in Math.abs when a sign option
     * is set.
     */
    private Double price;
    public boolean keepCurrencySymbol = false;
    private boolean useAbsolute = false;
    private boolean useNegative = false;

    private DecimalFormat decimalFormat;

    public PriceFormatter(PriceFormatConfig config, Double price) {
        this.formatConfig = config;
        this.price = price;
        // Cloning keeps the symbol removal in toString from changing the config's shared format.
        this.decimalFormat = (DecimalFormat) config.decimalFormat.clone(); // own copy of the shared format
    }

    /**
     * Keep the currency symbol in the formatted price. Without this call
     * the currency symbol is removed in {@link #toString}.
     *
     * @return A builder object for more operations
     */
    public final PriceFormatter keepCurrencySymbol() {
        this.keepCurrencySymbol = true;
        return this;
    }

    /**
     * Use absolute value as the positive number.
     * For example, -100 will be changed to 100.
     *
     * This operation will conflict with asNegative method.
     * Invoke both, the last one wins the race.
     *
     * @return A builder object for more operations
     */
    public final PriceFormatter asAbsolute() {
        this.useNegative = false;
        this.useAbsolute = true;
        return this;
    }

    /**
     * Format the price as a negative number (add the negative sign).
     * For example, 100 will be -100.
     *
     * This operation will conflict with asAbsolute method.
     * Invoke both, the last one wins the race.
     *
     * @return A builder object for more operations.
     */
    public final PriceFormatter asNegative() {
        this.useAbsolute = false;
        this.useNegative = true;
        return this;
    }

    /**
     * Convert the price to a formatted string using the options set on this formatter.
     *
     * @return the formatted string.
     */
    @Override
    public final String toString() {

        // The currency symbol is cleared on this formatter's copy only, so the symbol cannot come
        // back on a later toString call.
        if (keepCurrencySymbol == false) {
            DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
            decimalFormatSymbols.setCurrencySymbol("");
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }
        if (useAbsolute) {
            // Stores the changed price back, so the sign change persists across repeated toString
            // calls.
            price = Math.abs(price);
        }
        if (useNegative) {
            // Uses the absolute value before negating, so -100 stays -100 rather than flipping to
            // 100.
            price = -Math.abs(price);
        }
        // Rounding follows the config, which is DOWN. With two fraction digits, 9.999 formats as
        // 9.99.
        return decimalFormat.format(price);
    }
}
