package com.talrilix.app.POJO2.InAPP.Post;

/**
 * In-app purchase sent to the in-app payment handler: the server's order id, the store's product
 * id and the purchase token that the store gave for it. All three are Strings, so a swapped call
 * still compiles.
 */
public class Root {
    public String srv_order_id;
    public String product_id;
    public String purchase_token;

    public Root(String srv_order_id, String product_id, String purchase_token) {
        this.srv_order_id = srv_order_id;
        this.product_id = product_id;
        this.purchase_token = purchase_token;
    }
}
