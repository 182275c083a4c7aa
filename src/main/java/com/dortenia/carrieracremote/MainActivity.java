/*
 * Shows a list of remote names, and a tap on one saves that name under "ACRemote" in the
 * "spwremote" preferences before starting Remotes. A menu button opens a popup with share, rate,
 * more-apps and policy actions. Back opens a full-screen exit dialog instead of leaving. The popup
 * and the dialog size their views from the screen's pixel size scaled against a 1080 by 1920
 * reference. mContext is set in onCreate, so getContext returns null until the first onCreate has
 * run.
 */
package com.dortenia.carrieracremote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MainActivity extends Activity {
    /**
     * Raw list whose entries are cast to String on click, so it must hold only Strings; the same
     * instance backs the adapter, keeping list positions and indexes in step.
     */
    ArrayList REMOTE_LIST;
    ListView LIST;
    ImageView mores;
    ExtraAdapter ADAPTER;
    /**
     * Static reference to the most recently created instance, assigned in onCreate and returned by
     * getContext.
     */
    public static Context mContext;
    /**
     * Replaced on every showPopUp call; the button listeners dismiss through this field, so they
     * act on the most recently shown popup.
     */
    RelativePopupWindow mPopupWindow;
    SharedPreferences sharedPreferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext=this;
        sharedPreferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        LIST = findViewById(R.id.list1);
        mores = findViewById(R.id.mores);
        // The list returned for "accodes" is used both for display and for the click lookup below.
        REMOTE_LIST=Utl.lst("accodes");
        ADAPTER = new ExtraAdapter(MainActivity.this, REMOTE_LIST);
        LIST.setAdapter(ADAPTER);

        LIST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position indexes REMOTE_LIST directly, which holds only while the
                // adapter shows the items in list order with no extra rows.
                final String remoteName = (String) REMOTE_LIST.get(position);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("ACRemote", remoteName);
                // commit writes synchronously, so the choice is stored before Remotes is started
                // on the next line.
                editor.commit();
                startActivity(new Intent(mContext, Remotes.class));
            }
        });
        mores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(mores,R.layout.more_popup);
            }
        });
    }
    /**
     * Inflates layoutId, wires the four menu buttons, sizes them and shows the popup anchored to
     * mapView; layoutId must contain the pops, sapp, rapp, mapp and papp views or the lookups
     * below return null.
     */
    public void showPopUp(View mapView,int layoutId){
        LayoutInflater inflaters = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View customView = inflaters.inflate(layoutId, null);
        mPopupWindow = new RelativePopupWindow();
        mPopupWindow.setContentView(customView);
        // Multiplication happens before integer division, e.g. a 720 px wide screen gives
        // 720*520/1080 = 346 px; the popup height also divides by 1080, so a 1920 px tall screen
        // gives 924 px while the inner panel below gets 1920*520/1920 = 520 px.
        mPopupWindow.setWidth(getResources().getDisplayMetrics().widthPixels*(520)/1080);
        mPopupWindow.setHeight(getResources().getDisplayMetrics().heightPixels*(520)/1080);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        LinearLayout pops=customView.findViewById(R.id.pops);
        ImageView shareapp=customView.findViewById(R.id.sapp);
        ImageView rateapp=customView.findViewById(R.id.rapp);
        ImageView moreapp=customView.findViewById(R.id.mapp);
        ImageView policy=customView.findViewById(R.id.papp);
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels*(520)/1080,getResources().getDisplayMetrics().heightPixels*(520)/1920);
        pops.setLayoutParams(panelParams);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels*(400)/1080,getResources().getDisplayMetrics().heightPixels*(60)/1920);
        // One LayoutParams instance is shared by all four buttons, so they all get the same size
        // and centering.
        buttonParams.gravity= Gravity.CENTER;
        shareapp.setLayoutParams(buttonParams);
        rateapp.setLayoutParams(buttonParams);
        moreapp.setLayoutParams(buttonParams);
        policy.setLayoutParams(buttonParams);

        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The store link is built from the running package name, so it follows the
                // installed application id.
                String shareBody = "Hey I Have Download This Wonderful App.\nCarrier AC Remote Control\nYou can also Download it From Below link\nhttps://play.google.com/store/apps/details?id="+getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });
        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
                startActivity(browserIntent);
            }
        });
        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
          // The empty catch absorbs any failure here, such as no installed app handling the
          // market: scheme; the popup has already been dismissed by then.
          try { final String developerName = getResources().getString(R.string.dev_name);
              Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=" + developerName));
              // With NO_HISTORY the launched store screen is not kept in the back stack once the
              // user leaves it.
              browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
              startActivity(browserIntent);
                } catch (Exception e) {}
            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent in=new Intent(MainActivity.this,PolicyAct.class);
                startActivity(in);
            }
        });
        mPopupWindow.showOnAnchor(mapView, 2, 2);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes the activity directly; only the
        // yes button ends it.
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        ImageView yes=dialog.findViewById(R.id.yes);
        ImageView no=dialog.findViewById(R.id.no);
        ImageView share=dialog.findViewById(R.id.shary);
        RelativeLayout box=dialog.findViewById(R.id.boox);
        RelativeLayout backdrop=dialog.findViewById(R.id.maula);
        // Same scaling as the popup: on a 1080 by 1920 screen the box is 1050 by 400 px and each
        // button 300 by 120 px.
        RelativeLayout.LayoutParams boxParams=new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels*(1050)/1080,getResources().getDisplayMetrics().heightPixels*(400)/1920);
        boxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        box.setLayoutParams(boxParams);

        RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels*(300)/1080,getResources().getDisplayMetrics().heightPixels*(120)/1920);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        yes.setLayoutParams(buttonParams);
        no.setLayoutParams(buttonParams);
        share.setLayoutParams(buttonParams);

        // Setting a null listener still makes the box clickable, so taps inside it are consumed
        // and do not reach the backdrop listener that dismisses the dialog.
        box.setOnClickListener(null);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity; the dialog is dismissed afterwards.
                finishAffinity();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String shareBody = "Hey I Have Download This Wonderful App.\nCarrier AC Remote Control\nYou can also Download it From Below link\nhttps://play.google.com/store/apps/details?id="+getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });
        dialog.show();
    }
    /**
     * Returns the static field set in onCreate, which is null if no instance has been created yet.
     */
    public static Context getContext(){
        return mContext;

    }
}
