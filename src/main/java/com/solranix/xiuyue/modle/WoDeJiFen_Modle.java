/*
 * Holds an int code, a String msg and one Mydata object that groups three lists of JiFen_Data
 * records (integrals, Expenditure and Revenue) together with a single int integral. Records in all
 * three lists have the same shape, a signdate string and an int revenueIntegration. The list a
 * record sits in is therefore the only thing that tells records apart here. Nothing is summed or
 * checked, so integral is stored as given and is not derived from the lists.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

public class WoDeJiFen_Modle implements Serializable {
    private Mydata data;
    private int code;
    private String msg;

    public Mydata getData() {
        return data;
    }

    public void setData(Mydata data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class Mydata implements Serializable {
        private List<JiFen_Data> integrals;
        /**
         * The setters for this field and Revenue assign without a this prefix, because their
         * parameter names differ from the field names only in letter case.
         */
        private List<JiFen_Data> Expenditure;
        private List<JiFen_Data> Revenue;
        private int integral;

        public List<JiFen_Data> getIntegrals() {
            return integrals;
        }

        public void setIntegrals(List<JiFen_Data> integrals) {
            this.integrals = integrals;
        }

        public List<JiFen_Data> getExpenditure() {
            return Expenditure;
        }

        public void setExpenditure(List<JiFen_Data> expenditure) {
            Expenditure = expenditure;
        }

        public List<JiFen_Data> getRevenue() {
            return Revenue;
        }

        public void setRevenue(List<JiFen_Data> revenue) {
            Revenue = revenue;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public class JiFen_Data implements Serializable {

            private String signdate;
            private int revenueIntegration;

            public int getRevenueIntegration() {
                return revenueIntegration;
            }

            public void setRevenueIntegration(int revenueIntegration) {
                this.revenueIntegration = revenueIntegration;
            }

            public String getSigndate() {
                return signdate;
            }

            public void setSigndate(String signdate) {
                this.signdate = signdate;
            }
        }
    }
}
