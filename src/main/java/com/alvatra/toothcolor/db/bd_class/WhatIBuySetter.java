/*
 * Builds a fresh WhatIBUY order from the user's profile, their saved shipping details and the
 * purchase choices passed in. It then registers the order as the shared current purchase in the
 * Singleton and returns it. Because the assignments run in a fixed order, shipping details that
 * come later override profile values set earlier.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;

public class WhatIBuySetter {
        public static   WhatIBUY set( MyCurrentInfos myInfo,boolean isbuyLic,boolean isBuyClrMstrs,int count_addlic,int count_clrmstrs){
            WhatIBUY ibuy=new WhatIBUY();
            // Uses the personal name only when the type is exactly "PERSONAL" and a first name
            // exists; a null last name is concatenated as the text "null". If getType() returns
            // null, equals throws NullPointerException.
            if (myInfo.getType().equals("PERSONAL")&&myInfo.getFirstName()!=null){
                ibuy.setName_full(myInfo.getFirstName()+" "+myInfo.getLastName());
            }
            if (myInfo.getType().equals("CLINIC")&&myInfo.getClinicName()!=null){
                ibuy.setName_full(myInfo.getClinicName());
            }
            // The type is copied even when it is neither "PERSONAL" nor "CLINIC"; in that case
            // name_full keeps its "" default unless a shipping name follows.
            ibuy.setType_user(myInfo.getType());
            ibuy.setPhone(myInfo.getPhone());
            // Each shipping value is copied only when it is non-null, so missing parts keep
            // WhatIBUY's "" defaults.
            if(myInfo.getPaymentInfo()!=null){
                if (myInfo.getPaymentInfo().getShippingAddressCountry()!=null){
                    ibuy.setCountry(myInfo.getPaymentInfo().getShippingAddressCountry());
                }
                if (myInfo.getPaymentInfo().getShippingAddressState()!=null){
                    ibuy.setState(myInfo.getPaymentInfo().getShippingAddressState());
                }
                if (myInfo.getPaymentInfo().getShippingAddressZipCode()!=null){
                    ibuy.setZip(myInfo.getPaymentInfo().getShippingAddressZipCode());
                }
                if (myInfo.getPaymentInfo().getShippingAddressCity()!=null){
                    ibuy.setCity(myInfo.getPaymentInfo().getShippingAddressCity());
                }
                if (myInfo.getPaymentInfo().getShippingAddressLine1()!=null){
                    ibuy.setAdress1(myInfo.getPaymentInfo().getShippingAddressLine1());
                }
                if (myInfo.getPaymentInfo().getShippingAddressLine2()!=null){
                    ibuy.setAdress2(myInfo.getPaymentInfo().getShippingAddressLine2());
                }
                // Runs after the profile-based name and phone, so a saved shipping name or phone
                // always takes precedence over them.
                if (myInfo.getPaymentInfo().getShippingFullName()!=null){
                    ibuy.setName_full(myInfo.getPaymentInfo().getShippingFullName());
                }
                if (myInfo.getPaymentInfo().getShippingPhone()!=null){
                    ibuy.setPhone(myInfo.getPaymentInfo().getShippingPhone());
                }
            }
            ibuy.setBuy_license(isbuyLic);

            ibuy.setBut_color_master(isBuyClrMstrs);
            ibuy.setBuy_colormasters(count_clrmstrs);
            ibuy.setBuy_add_license(count_addlic);
            // Each call replaces the order held by the Singleton, so only the most recently built
            // order is shared.
            Singleton.getInstance().setWhatIBUY(ibuy);
            return  ibuy;
        }
}
