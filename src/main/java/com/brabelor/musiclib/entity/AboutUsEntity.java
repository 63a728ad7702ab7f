/*
 * Plain holder of the about-us screen's settings: layout and view ids, drawable resource ids,
 * header and body texts, two links, a text colour and on/off flags. Its public fields are written
 * directly and start as zero, null or false until filled.
 */
package com.brabelor.musiclib.entity;

/**
 * v1 settings of the about-us screen, filled by SplashAct.initAboutUs and handed to
 * AboutUsAct.initAboutUsEntity.
 */
public class AboutUsEntity {
    public int aboutuslayoutid;
    public int txtvwAboutTextID;
    public String headerText;
    public String aboutusText;
    public int imgBrandLogoResID;
    public int imgClientLogoResID;
    public int imgvwClientLogoID;
    public String strBrandLink;
    public String strClientLink;
    public boolean User_Registration_Required;
    public int imgvwRegisterID;
    public int aboutContentTextColor;
    public boolean Exit_From_Here;
    public boolean Client_Logo_Required;
    public boolean Brand_Logo_Required;
}
