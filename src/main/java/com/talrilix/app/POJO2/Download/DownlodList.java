/*
 * Holds one list entry as an int image value plus four strings, each with a getter and setter. The
 * fields have package access, so other classes in this package can also read and write them
 * directly, bypassing the setters.
 */
package com.talrilix.app.POJO2.Download;

public class DownlodList {
    int img;
    String EName;
    String ENumber;
    String ETime;
    String Elink;

    public DownlodList( int img, String EName, String ENumber, String ETime, String elink) {
        this.img = img;
        this.EName = EName;
        this.ENumber = ENumber;
        this.ETime = ETime;
        // The parameter elink and the field Elink differ only in case, so the field can be
        // assigned without a this prefix.
        Elink = elink;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public String getENumber() {
        return ENumber;
    }

    public void setENumber(String ENumber) {
        this.ENumber = ENumber;
    }

    public String getETime() {
        return ETime;
    }

    public void setETime(String ETime) {
        this.ETime = ETime;
    }

    public String getElink() {
        return Elink;
    }

    public void setElink(String elink) {
        Elink = elink;
    }

    /**
     * img is printed without quotes because it is an int, e.g. img=3, while the four strings are
     * quoted.
     */
    @Override
    public String toString() {
        return "DownlodList{" +
                "img=" + img +
                ", EName='" + EName + '\'' +
                ", ENumber='" + ENumber + '\'' +
                ", ETime='" + ETime + '\'' +
                ", Elink='" + Elink + '\'' +
                '}';
    }
}
