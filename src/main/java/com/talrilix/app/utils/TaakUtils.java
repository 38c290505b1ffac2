/*
 * Holds a lookup table from UPI response codes to readable messages. The static initializer fills
 * it once, when the class is first loaded.
 */
package com.talrilix.app.utils;

import java.util.HashMap;
import java.util.Map;

public class TaakUtils {
    /**
     * The field is public and not final, so every caller shares this one HashMap, and any change
     * made through the field is seen by all later lookups. get() returns null for a code with no
     * entry.
     */
    public static Map<String, String> upiErrorCodes;
    static {
        // Keys are matched as exact strings: "6" finds its entry, but "06" or a lowercase "mo"
        // returns null. The keys mix numeric and two-letter codes.
        upiErrorCodes = new HashMap<>();
        upiErrorCodes.put("0","Transaction_approved");
        upiErrorCodes.put("1","INVALID TRANSACTION");
        upiErrorCodes.put("6","INVALID AMOUNT FIELD");
        upiErrorCodes.put("7","IINVALID RESPONSE CODE");
        upiErrorCodes.put("8","PROCESSOR DOWN");
        upiErrorCodes.put("12","INVALID ACCOUNT");
        upiErrorCodes.put("17","EXCEEDS ACCOUNT LIMIT");
        upiErrorCodes.put("18","INVALID MESSAGE");
        upiErrorCodes.put("22","TRANSACTION	NOT	ALLOWED	(AMOUNT	IS GREATER THAN 2 LAKHS");
        upiErrorCodes.put("24","INSUFFICENT BALANCE IN POOL A/C");
        upiErrorCodes.put("38","DUPLICATE TRANSACTION");
        upiErrorCodes.put("39","UNABLE TO PROCESS");
        upiErrorCodes.put("48","SUSPECTED FRAUD");
        upiErrorCodes.put("78","TRANSFER AMOUNT EXCEEDS LIMIT");
        upiErrorCodes.put("86","NO ROUTING FOR INSTITUTION/NETWORK");
        upiErrorCodes.put("CU","HOST (CBS) OFFLINE");
        upiErrorCodes.put("IU","ISSUER NODE OFFLINE");
        upiErrorCodes.put("MO","VERIFICATION	SUCCESSFUL	ORGINAL	TRXN DECLINED");
        upiErrorCodes.put("M1","INVALID BENEFICIARY MOBIL NUMBER/MAS");
        upiErrorCodes.put("M2","AMOUNT LIMIT EXCEEDED");
        upiErrorCodes.put("M3","ACCOUNT BLOCKED/FROZEN");
        upiErrorCodes.put("M4","NRE ACCOUNT");
        upiErrorCodes.put("M5","ACCOUNT CLOSED");
        upiErrorCodes.put("M6","LIMIT EXCEEDED FOR MEMBER BANK");
        upiErrorCodes.put("MJ","INVALID BENIFICIARY IFSCCODE OR NBIN");
        upiErrorCodes.put("MI","CUSTOMER TRANSACTION LIMIT EXCEEDED");
        upiErrorCodes.put("MN","FOREIGN INWARD REMITTANCE NOT ALLOWED");
        upiErrorCodes.put("MP","ENIFICARY BANK NOT ENABLE FOR P2A");
        // This message is built from two literals joined with +, so the stored value contains a
        // line break.
        upiErrorCodes.put("MQ","TRANSACTION	NOT	ALLOWED	AS	INVALI D\n" +
                "PAYMENT REFERENCE");
        upiErrorCodes.put("MR","TRANSACTION AMOUNT LESS THAN Rs 1");
        upiErrorCodes.put("MS","TRANSACTION NOT ALLOWED AS INVALID REMITTER ACCOUNT NUMBER");
        upiErrorCodes.put("MT","TRANSACTION NOT ALLOWED AS GENERAL ERROR");
        upiErrorCodes.put("MW","FOREIGN INWARD REMITTANCE FOR P2P ONLY");


    }
}
