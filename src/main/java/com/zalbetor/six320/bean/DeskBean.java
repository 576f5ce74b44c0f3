/*
 * Keeps point, sequent_signed_days and signed behind getters and setters. The first two are
 * strings, and signed is an int that is 0 until it is set.
 */
package com.zalbetor.six320.bean;

public class DeskBean {
    private String point;
    private String sequent_signed_days;
    private int signed;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getSequent_signed_days() {
        return sequent_signed_days;
    }

    public void setSequent_signed_days(String sequent_signed_days) {
        this.sequent_signed_days = sequent_signed_days;
    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }
}
