/*
 * Holds state shared across screens in one lazily created instance: the captured bitmap, analysis
 * results, lists of sampled colors, zone coordinates, photo paths and rotations, login and
 * phone-verification data, and prices. The sampled-color and zone lists follow one pattern: add
 * one entry per sample, undo with a remove-last call, clear to start over, and reduce to an
 * average through BitmapUtil. Phone-auth events reach the app through callbacks built here, which
 * forward each event to the ListenerVerf stored at the moment the event fires. The camera file
 * path is the one value kept in persistent settings rather than in a field, so it outlasts the
 * process.
 */
package com.alvatra.toothcolor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alvatra.toothcolor.activity.liclist.classs.Content;
import com.alvatra.toothcolor.activity.liclist.classs.Licenses;
import com.alvatra.toothcolor.activity.support_info.classes.Steps;
import com.alvatra.toothcolor.db.bd_class.$Result;
import com.alvatra.toothcolor.db.bd_class.DentalNotation;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.db.bd_class.WhatIDO;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.tooth_class.NumChooser;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.Settings;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.List;

public class Singleton {

    /**
     * Created eagerly, so getProcedureMainInfo never returns null unless setProcedureMainInfo is
     * passed null; most other object fields start null until their setter runs.
     */
    ProcedureMainInfo procedureMainInfo = new ProcedureMainInfo();
    MyCurrentInfos myInstanceInfo;
    boolean isExpressClbrt;
    /**
     * The single instance, held in a static field and created only by getInstance.
     */
    private static Singleton objLogger;
    Bitmap bitmapSend;
    ArrayList<List<$Result>> result;
    ArrayList<NumChooser> numChoosers = new ArrayList<NumChooser>();
    List<Integer> anls_colors = new ArrayList<>();
    public ArrayList<List<int[]>> zoneCoordinates = new ArrayList<>();
    public ArrayList<List<Integer>> color_masters_lst = new ArrayList<>();
    public List<String> filePaths = new ArrayList<>();
    public List<Integer> rotations = new ArrayList<>();

    private Singleton() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * every screen reads and writes the same fields.
     */
    public static Singleton getInstance() {

        if (objLogger == null) {
            objLogger = new Singleton();
        }

        return objLogger;
    }

    public Bitmap getBitmapSend() {
        return bitmapSend;
    }

    public void setBitmapSend(Bitmap bitmapSend1) {
        this.bitmapSend = bitmapSend1;
    }

    public ArrayList<List<$Result>> getResult() {
        return result;
    }

    public void setResult(ArrayList<List<$Result>> result) {
        this.result = result;
    }


    /**
     * Casts the context to Activity, so an application or service context throws
     * ClassCastException; the metrics are read fresh on each call, independent of the screenW and
     * screenH fields.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    public int getScreenHeigth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public ArrayList<NumChooser> getNumChoosers() {
        return numChoosers;
    }

    public void setNumChoosers(ArrayList<NumChooser> n) {
        this.numChoosers = n;
    }

    /**
     * Reads the path from persistent settings under key "filesaver"; after setFileFromCamera(c,
     * null) this returns the text "null", not a null reference.
     */
    public String getFileFromCamera(Context c) {
        return Settings.openAUTH(c, "filesaver");
    }

    public void setFileFromCamera(Context c, String fc) {
        if (fc != null) {
            // A null path is stored as the string "null", which AddToFilePaths rejects, so a
            // cleared camera path never enters filePaths.
            Settings.saveAUTH(c, "filesaver", fc);
        } else Settings.saveAUTH(c, "filesaver", "null");
    }

    public void addAnls_colors(Integer colo) {
        this.anls_colors.add(colo);
    }

    public void delAnls_colors() {
        this.anls_colors.clear();
    }

    /**
     * Averages every color sampled since the last delAnls_colors; the result for an empty list is
     * whatever BitmapUtil.mediumColor returns for one.
     */
    public int getMediumColor() {
        return BitmapUtil.mediumColor(this.anls_colors);
    }

    public void rmLastItemAnls_colors() {
        // Removes the newest sample; on an empty list the index is -1 and ArrayList throws
        // IndexOutOfBoundsException, unlike the size-checked removals further down.
        this.anls_colors.remove(anls_colors.size() - 1);
    }


    public ArrayList<List<int[]>> getZoneCoordinates() {
        return zoneCoordinates;
    }

    public void addZoneCoordinates(List<int[]> zoneCoordinates1) {
        this.zoneCoordinates.add(zoneCoordinates1);
    }

    public void delZoneCoordinates() {
        this.zoneCoordinates.clear();

    }

    public void rmLastZoneCoordinates() {
        // Undoes the newest zone; as with the color list, this throws when no zones remain.
        this.zoneCoordinates.remove(zoneCoordinates.size() - 1);
    }

    public void addColorMaster(List<Integer> colorMaster) {
        this.color_masters_lst.add(colorMaster);
    }

    public void delColor_masters_list() {
        this.color_masters_lst.clear();
        // The list is emptied before being replaced, so any caller still holding the old list from
        // the public field sees it empty as well.
        this.color_masters_lst = new ArrayList<>();
    }

    /**
     * Each stored master list needs at least 26 entries. For each index 0 to 25, the loop collects
     * that index from every master and reduces the values with medium_sort_colorWHITE. Example:
     * with three masters, rezalt[0] comes from their three index-0 values. The result always has
     * 26 entries; with no masters, each reduction receives an empty list.
     */
    public List<Integer> getMediumColorMaster() {
        List<Integer> rezalt = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            List<Integer> colors = new ArrayList<>();
            for (int g = 0; g < this.color_masters_lst.size(); g++) {
                colors.add(this.color_masters_lst.get(g).get(i));
            }
            rezalt.add(BitmapUtil.medium_sort_colorWHITE(colors));
        }

        return rezalt;
    }

    public void rmLastMediumColorMaster() {
        // Throws IndexOutOfBoundsException when no masters are stored.
        this.color_masters_lst.remove(this.color_masters_lst.size() - 1);
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void AddToFilePaths(String path) {
        // Skips null and the "null" text written by setFileFromCamera, so only real paths are
        // kept.
        if (path != null && !path.equals("null")) filePaths.add(path);
    }

    public void delPath() {
        // Does nothing on an empty list; delRotations below behaves the same way, so calling both
        // undoes one photo's path and its rotation together.
        if (this.filePaths.size() > 0) this.filePaths.remove(this.filePaths.size() - 1);
    }

    public List<Integer> getRotations() {
        return rotations;
    }

    public void setRotations(List<Integer> rotations) {
        this.rotations = rotations;
    }

    public void AddToRotations(Integer i) {
        rotations.add(i);
    }

    public void delRotations() {
        if (rotations.size() > 0) rotations.remove(rotations.size() - 1);
    }

    Result res_finish;


    public Result getRes_finish() {
        return res_finish;
    }

    public void setRes_finish(Result res_offline1) {
        this.res_finish = res_offline1;
    }


    com.alvatra.toothcolor.tooth_class.resultload.Content content;

    public com.alvatra.toothcolor.tooth_class.resultload.Content getcontent() {
        return content;
    }

    public void setcontent(com.alvatra.toothcolor.tooth_class.resultload.Content content1) {
        this.content = content1;
    }

    boolean isStart = false;

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isStart() {
        return isStart;
    }

    //****************VERIFICATION

    PhoneAuthProvider.ForceResendingToken token;

    public PhoneAuthProvider.ForceResendingToken getToken() {
        return token;
    }

    public void setToken(PhoneAuthProvider.ForceResendingToken token) {
        this.token = token;
    }

    String FileSendStr;

    public String getFileSendStr() {
        return FileSendStr;
    }

    public void setFileSendStr(String fileSendStr) {
        FileSendStr = fileSendStr;
    }

    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    public PhoneAuthProvider.OnVerificationStateChangedCallbacks getVerificationCallbacks() {
        return verificationCallbacks;
    }

    ListenerVerf listenerVerf;

    public ListenerVerf getListenerVerf() {
        return listenerVerf;
    }

    public void setListenerVerf(ListenerVerf listenerVerf) {
        this.listenerVerf = listenerVerf;
    }


    public void setVerificationCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks1) {
        // Builds a fresh callback set whose three methods forward to listenerVerf. The field is
        // read when each event fires, so setListenerVerf must be called before verification
        // starts, or the callback throws NullPointerException.
        this.verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                listenerVerf.onVerificationCompleted1(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                listenerVerf.onVerificationFailed1(e);
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {

                listenerVerf.onCodeSent1(verificationId, token);
            }

        };

    }

    /**
     * Mirrors the three phone-auth callbacks under names ending in 1, so a screen can receive them
     * through this shared object.
     */
    public interface ListenerVerf {
        public void onVerificationCompleted1(PhoneAuthCredential credential);

        public void onVerificationFailed1(FirebaseException e);

        public void onCodeSent1(String verificationId,
                                PhoneAuthProvider.ForceResendingToken token);
    }


    boolean i_need_empty = false;

    public boolean isI_need_empty() {
        return i_need_empty;
    }

    public void setI_need_empty(boolean i_need_empty) {
        this.i_need_empty = i_need_empty;
    }

    //****************Login

    String pass = "";

    public String getPass() {
        return pass;
    }

    public void setPass(String pass1) {
        pass = pass1;
    }

    String tel = "";


    public void setTel(String tel1) {
        tel = tel1;
    }

    public String getTel() {
        return tel;
    }

    int screenW = 0;
    int screenH = 0;

    public int getScreenW() {
        return screenW;
    }

    public void setScreenW(int screenW1) {
        screenW = screenW1;
    }

    public void setScreenH(int screenH1) {
        screenH = screenH1;
    }

    public int getScreenH() {
        return screenH;
    }

    List<Integer> whit_list_color_test = new ArrayList<>();

    public List<Integer> getWhit_list_color_test() {
        return whit_list_color_test;
    }

    public void setWhit_list_color_test(List<Integer> lst) {
        this.whit_list_color_test = lst;
    }

    public void addWhit_list_color_test(Integer color) {
        this.whit_list_color_test.add(color);
    }

    /**
     * Size-checked, so an undo on an empty list does nothing instead of throwing.
     */
    public void removeLastWh() {
        if (whit_list_color_test.size() > 0) {
            whit_list_color_test.remove(whit_list_color_test.size() - 1);
        }
    }


    public void clearWh() {
        whit_list_color_test.clear();
    }

    int idWhAnls = -1;

    public int getIdWhAnls() {
        return idWhAnls;
    }

    public void setIdWhAnls(int idWhAnls) {
        this.idWhAnls = idWhAnls;
    }


    Datum datum;

    public void setWhResult(Datum datum1) {
        datum = datum1;
    }

    public Datum getWhResult() {
        return datum;
    }

    com.alvatra.toothcolor.activity.his_pay.classs.Content contentPay;

    /**
     * Returns the payment-history content stored by setContentPay, which is distinct from
     * getcontent, which returns the result-load content.
     */
    public com.alvatra.toothcolor.activity.his_pay.classs.Content getContent() {
        return contentPay;
    }

    public void setContentPay(com.alvatra.toothcolor.activity.his_pay.classs.Content contentPay) {
        this.contentPay = contentPay;
    }

    WhatIDO whatIDO = new WhatIDO();

    public void setWhatIDO(WhatIDO whatIDO1) {
        whatIDO = whatIDO1;
    }

    public WhatIDO getWhatIDO() {
        return whatIDO;
    }

    public void clearWhatIDO() {
        // Swaps in a new object rather than resetting fields, so references taken earlier from
        // getWhatIDO keep their old values.
        whatIDO = new WhatIDO();
    }

    WhatIBUY whatIBUY = new WhatIBUY();

    public void setWhatIBUY(WhatIBUY whatIBUY1) {
        whatIBUY = whatIBUY1;
    }

    public WhatIBUY getWhatIBUY() {
        return whatIBUY;
    }

    Steps stepss = new Steps();

    public Steps getSteps() {
        return stepss;
    }

    public void setSteps(Steps step) {
        stepss = step;
    }

    Licenses licenses;

    public Licenses getLicenses() {
        return licenses;
    }

    public void setLicenses(Licenses l) {
        licenses = l;
    }

    Content cntytst;

    public Content getCntytst() {
        return cntytst;
    }

    public void setCntytst(Content cc) {
        cntytst = cc;
    }

    /**
     * Read by StackStartIntent.BackFromCalibrate to pick the screen to return to after
     * calibration; StackStartIntent.whoIsStart resets it to 0 before pattern selection.
     */
    int baccek = 0;

    public int getBaccek() {
        return baccek;
    }

    public void setBaccek(int bacc) {
        baccek = bacc;
    }

    public ProcedureMainInfo getProcedureMainInfo() {
        return procedureMainInfo;
    }

    public void setProcedureMainInfo(ProcedureMainInfo b) {
        this.procedureMainInfo = b;
    }

    public boolean isExpressClbrt() {
        return isExpressClbrt;
    }

    public void setExpressClbrt(boolean bol) {
        this.isExpressClbrt = bol;
    }

    public DentalNotation getDentalNotation1() {
        return dentalNotation1;
    }

    public void setDentalNotation1(DentalNotation dentalNotation) {
        this.dentalNotation1 = dentalNotation;
    }

    /**
     * Stays null until setDentalNotation1 is called.
     */
    DentalNotation dentalNotation1;

    List<Integer> RedColoRlIST = new ArrayList<>();

    public List<Integer> getRedColoRlIST() {
        return RedColoRlIST;
    }

    public void setRedColoRlIST(List<Integer> lst) {
        this.RedColoRlIST = lst;
    }

    public void addRedColoRlIST(Integer color) {
        this.RedColoRlIST.add(color);
    }

    /**
     * Does nothing on an empty list, like removeLastWh.
     */
    public void removeLastRedColoRlIST() {
        if (RedColoRlIST.size() > 0) {
            RedColoRlIST.remove(RedColoRlIST.size() - 1);
        }
    }

    public void clearRedColoRlIST() {
        RedColoRlIST.clear();
    }

    public void setMyInstanceInfo(MyCurrentInfos myCurrentInfos) {
        this.myInstanceInfo = myCurrentInfos;
    }

    public MyCurrentInfos getMyInstanceInfo() {
        return this.myInstanceInfo;
    }

    /**
     * The defaults are already in final units and are not divided; only values passed to the
     * setters are scaled.
     */
    double price = 30;

    public double getPrice() {
        return price;
    }

    // stored value arrives in hundredths
    public void setPrice(double m) {
        // Example: setPrice(4500) stores 45.0, and setPrice(3000) reproduces the default of 30.
        this.price = m / 100;
    }

    double priceLic = 50;

    public double getPriceLic() {
        return priceLic;
    }

    /**
     * Uses the same scaling as setPrice: 5000 gives 50.0, which matches the default license price.
     */
    public void setPriceLic(double m) {
        this.priceLic = m / 100;
    }
}
