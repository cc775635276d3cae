/*
 * DataSnapshot.getValue fills these public fields, as text, from the keys mName, mUrl and mImg.
 */
package com.weltazo.omanjob.Model;

/** One job: its title, its page and its image URL, filled by the database by field name. */
public class mModel {
    public String mName;
    public String mUrl;
    public String mImg;

    public mModel() {
    }

    public String getmImg() {
        return mImg;
    }
}
