/*
 * Holds one option group with an int id, a title and a list of the nested Option class; each
 * Option carries an id, a name, an int isChecked and references to an Android ImageView and
 * TextView.
 */
package com.mellarex.zhongheper.model.bean;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class QualityDetailOptionBean {

    private int id;
    private String title;
    private List<Option> optionList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    /**
     * Option is static, so it holds no hidden reference to an enclosing QualityDetailOptionBean
     * and can be created on its own.
     */
    public static class Option {

        private int id;
        private String name;
        /**
         * isChecked is an int, not a boolean; no value is rejected, and it reads 0 until set.
         */
        private int isChecked;
        /**
         * Nothing in this class fills img or txt; they stay null until setImg and setTxt are
         * called with views.
         */
        private ImageView img;
        private TextView txt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getTxt() {
            return txt;
        }

        public void setTxt(TextView txt) {
            this.txt = txt;
        }
    }
}
