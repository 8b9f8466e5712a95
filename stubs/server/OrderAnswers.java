/*
 * Part of the backend stand-in (see BackendStandIn): answers of the order screens that Answers.java
 * does not hold (the saved invoice of the order form, the order centre's extra calls), worked out
 * from the orders and the company of the data set (data.json).
 */
package server;

import static server.Answers.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class OrderAnswers {

    private OrderAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            default:
                return null;
        }
    }

    /**
     * The company's saved invoice as the order form carries it: the types its contract allows
     * (invoiceTypeNew 0 ordinary, 1 VAT; send types 1 mailed, 2 electronic), the titles, tax number,
     * registration and the mailing receiver.
     */
    static JsonObject savedInvoice(JsonObject invoice) {
        boolean electronic = "1".equals(text(invoice, "electronInvoice"));
        String types = ("1".equals(text(invoice, "ordinaryInvoice")) ? "0" : "") + ("1".equals(text(invoice, "increaseInvoice")) ? ",1" : "");
        JsonObject saved = obj("hasSavedInvoice", true, "hasCertifiedAddTax", !text(invoice, "addTaxNo").isEmpty(), "hasNormalSixFlag", true,
                "invoiceType", text(invoice, "invoiceType"), "invoiceTypeNew", types.replaceAll("^,", ""),
                "invoiceSendType", electronic ? "2" : "1", "contractInvoiceSendType", electronic ? "1,2" : "1",
                "contractSubjectName", BackendStandIn.db.getAsJsonObject("company").get("orgName").getAsString(),
                "electronInvoice", text(invoice, "electronInvoice"), "ordinaryInvoice", text(invoice, "ordinaryInvoice"),
                "increaseInvoice", text(invoice, "increaseInvoice"));
        String[][] keys = {{"invoiceTitleType", "elecInvoiceTitleType"}, {"invoiceTitle", "elecInvoiceTitle"}, {"companyInvoiceTitle", "elecInvoiceTitle"},
                {"taxNo", "elecTaxNo"}, {"normalTaxNo", "normalTaxNo"}, {"companyName", "addInvoiceTitle"},
                {"regAdd", "addRegAddr"}, {"regTel", "addRegTel"}, {"regBank", "addRegBank"}, {"regAccount", "addRegAccount"},
                {"normalRegAddr", "elecRegAddr"}, {"normalRegTel", "elecRegTel"}, {"normalRegBank", "elecRegBank"}, {"normalRegAccount", "elecRegAccount"},
                {"receiveName", "addReceiverName"}, {"receiveTel", "addReceiverTel"}, {"receiveAddr", "addReceiverAddr"},
                {"normalReceiveName", "addReceiverName"}, {"normalReceiveMobile", "addReceiverTel"}, {"normalReceiveAddr", "addReceiverAddr"}};
        for (String[] key : keys) {
            saved.addProperty(key[0], text(invoice, key[1]));
        }
        for (String kind : new String[]{"normal", "add"}) {
            for (String[] part : new String[][]{{"Prov", "province"}, {"City", "city"}, {"Dist", "district"}, {"Town", "town"}}) {
                saved.addProperty(kind + "Rec" + part[0] + "Code", text(invoice, part[1] + "Code"));
                saved.addProperty(kind + "Rec" + part[0] + "Name", text(invoice, part[1] + "Name"));
            }
        }
        return saved;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
