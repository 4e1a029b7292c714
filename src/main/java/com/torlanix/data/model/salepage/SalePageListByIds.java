/*
 * Wraps one list of SalePageShort entries in the public field SalepageList, which is null until
 * filled.
 */
package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/** Sale pages asked for by their ids (the browsing history), in the order asked. */
public class SalePageListByIds {
    public ArrayList<SalePageShort> SalepageList;
}
