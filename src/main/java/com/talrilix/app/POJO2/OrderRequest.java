/*
 * Groups ten public String fields for a payment order, with no methods or checks; gateway_name and
 * gateWayName are separate fields.
 */
package com.talrilix.app.POJO2;

public class OrderRequest {
    public String amount;
    public String currency;
    public String slug;
    public String userId;
    public String gateway_name;

    public String gateway_transaction_id;

    public String client_transaction_id;
    public String gateWayName;
    public String status;

    public String message;


}
