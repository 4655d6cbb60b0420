/*
 * Gson model of a payment-history order: its identifier, date and status as sent by the server,
 * the quantity, the order and delivery amounts, and a nested shipping record. Object fields stay
 * null when their key is missing.
 */
package com.alvatra.toothcolor.activity.his_pay.classs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of the payment history. Amounts are in cents.
 */
public class Content {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Primitive, unlike the other numbers, so an absent key gives 0 instead of null.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;
    /**
     * In cents per the class note, so 1999.0 stands for 19.99 in the main currency unit; the boxed
     * Double is null when the key is absent.
     */
    @SerializedName("value")
    @Expose
    private Double value;
    /**
     * Delivery charge in the same cent units as value; it can be null independently of value.
     */
    @SerializedName("deliveryAmount")
    @Expose
    private Double deliveryAmount;
    /**
     * Null when the reply has no "shippingDto" object, so the recipient and address getters must
     * be reached through a null check.
     */
    @SerializedName("shippingDto")
    @Expose
    private ShippingDto shippingDto;

    public Integer getId() {
        return id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getStatus() {
        return status;
    }

    public int getQuantity() {
        return quantity;
    }

    public Double getValue() {
        return value;
    }

    public Double getDeliveryAmount() {
        return deliveryAmount;
    }

    public ShippingDto getShippingDto() {
        return shippingDto;
    }

    /**
     * Recipient and address of an order, copied field by field from the JSON; each string stays
     * null when its key is missing.
     */
    public static class ShippingDto {

        @SerializedName("recipientFullName")
        @Expose
        private String recipientFullName;
        @SerializedName("recipientPhone")
        @Expose
        private String recipientPhone;
        @SerializedName("shippingAddressCity")
        @Expose
        private String shippingAddressCity;
        @SerializedName("shippingAddressLine1")
        @Expose
        private String shippingAddressLine1;
        @SerializedName("shippingAddressLine2")
        @Expose
        private String shippingAddressLine2;
        @SerializedName("shippingAddressState")
        @Expose
        private String shippingAddressState;
        @SerializedName("shippingAddressZipCode")
        @Expose
        private String shippingAddressZipCode;
        @SerializedName("shippingCountryName")
        @Expose
        private String shippingCountryName;
        /**
         * Boxed like the order amounts; it is a separate field from the outer deliveryAmount, and
         * nothing here relates the two.
         */
        @SerializedName("shippingCost")
        @Expose
        private Double shippingCost;

        public String getRecipientFullName() {
            return recipientFullName;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public String getShippingAddressCity() {
            return shippingAddressCity;
        }

        public String getShippingAddressLine1() {
            return shippingAddressLine1;
        }

        public String getShippingAddressLine2() {
            return shippingAddressLine2;
        }

        public String getShippingAddressState() {
            return shippingAddressState;
        }

        public String getShippingAddressZipCode() {
            return shippingAddressZipCode;
        }

        public String getShippingCountryName() {
            return shippingCountryName;
        }

        public Double getShippingCost() {
            return shippingCost;
        }
    }
}
