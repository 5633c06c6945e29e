package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

/**
 * A list of goods such as the favourites (selectcoll.action) or the footprints
 * (footmark.action); each can be ticked on the screen.
 */
public class Shangpin_modle implements Serializable {
    private int code;
    private String msg;
    private List<Mydata> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Mydata> getData() {
        return data;
    }

    public class Mydata extends Shangpin_xinxi {
        private transient boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
