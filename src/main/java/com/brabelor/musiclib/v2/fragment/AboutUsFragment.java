/*
 * Builds the about screen from a single static AboutUsEnt shared by every instance, so
 * initAboutUsFragment must run before the first onCreateView; there is no other source of
 * settings. Each optional view is shown or gone by its flag, and taps on the logos and Rate us all
 * go through open, which hands the link to whatever app handles ACTION_VIEW.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.v2.entity.AboutUsEnt;

/**
 * The about text in its colour, the brand and client logos that open their links, Rate us,
 * which opens the app's store page, and the registration icon when registration is required.
 */
public class AboutUsFragment extends Fragment {
    static AboutUsEnt ent;

    public AboutUsFragment() {
    }

    public static void initAboutUsFragment(AboutUsEnt ent) {
        AboutUsFragment.ent = ent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ent.res_layout_aboutus_screen, container, false);
        TextView about = (TextView) view.findViewById(ent.res_id_txtvwAboutText);
        // A null text leaves whatever the layout already shows.
        if (ent.strAboutusText != null) {
            about.setText(ent.strAboutusText);
        }
        about.setTextColor(ent.res_color_aboutContentTextColor);

        View brand = view.findViewById(ent.res_id_imgvwBrandLogo);
        brand.setVisibility(ent.Brand_Logo_Required ? View.VISIBLE : View.GONE);
        // The listener is set even when the logo is gone; a gone view takes no taps, so it only
        // matters once visible.
        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ent.strBrandLink);
            }
        });
        View client = view.findViewById(ent.res_id_imgvwClientLogo);
        client.setVisibility(ent.Client_Logo_Required ? View.VISIBLE : View.GONE);
        client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ent.strClientLink);
            }
        });

        // Only shown or hidden: the app has no registration form of its own to open.
        view.findViewById(ent.res_id_imgvwUserRegistration)
                .setVisibility(ent.User_Registration_Required ? View.VISIBLE : View.GONE);

        View rateUs = view.findViewById(ent.txtvwRateUsID);
        rateUs.setVisibility(ent.bRateusRequired ? View.VISIBLE : View.GONE);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open("market://details?id=" + getActivity().getPackageName());
            }
        });
        return view;
    }

    /**
     * No connectivity check is done here, unlike BaseAct's OpenLinkClickListener.
     */
    void open(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
