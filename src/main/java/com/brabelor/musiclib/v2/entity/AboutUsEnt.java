package com.brabelor.musiclib.v2.entity;

/**
 * Configures AboutUsFragment: its layout, the about text and its colour, the brand and client
 * logos with their links, the rate-us view and the registration icon.
 */
public class AboutUsEnt {
    public int res_layout_aboutus_screen;
    public int res_id_txtvwAboutText;
    public boolean Brand_Logo_Required;
    public boolean Client_Logo_Required;
    public boolean User_Registration_Required;
    public int res_id_imgvwBrandLogo;
    public int res_id_imgvwClientLogo;
    public int res_id_imgvwUserRegistration;
    public String strAboutusText;
    public String strBrandLink;
    public String strClientLink;
    public int res_color_aboutContentTextColor;
    public boolean bRateusRequired;
    public int txtvwRateUsID;
}
