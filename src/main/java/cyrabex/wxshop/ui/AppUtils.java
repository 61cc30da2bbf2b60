/*
 * Static helpers for the UI layer: dp and image-size math, bitmap cropping, dialogs, formatting
 * and masking of card and phone numbers, input checks, device and network queries, cookie sync and
 * building an upload token. Apart from currentDialog, the methods keep no state between calls.
 * showConfirmDialog replaces currentDialog on each call, and DialogDismissListener dismisses
 * whatever it refers to when the left button is clicked. Several methods catch their checked
 * exceptions and return a fallback instead, such as null, "Unknown", 0 or a bean with no fields
 * set.
 */
package cyrabex.wxshop.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import com.qiniu.upload.tool.AuthException;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.dialogs.SimpleDialogFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class AppUtils {
	public static String closeAction="CLOSE";
	public static String unknownStatus = "unKnow";
	public static String unknownSource = "unKnow";
	public static String unknownChannel = "unKnow";
    /**
     * Package-private so DialogDismissListener can reach it; it holds the dialog from the latest
     * showConfirmDialog call.
     */
    static Dialog currentDialog = null;
    private static AlertDialog alertDialog = null;
	
	/**
	 * Multiplies by screen density and adds 0.5 before truncating, which rounds positive values to
	 * the nearest pixel; e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
	}
	
	// Power-of-two sample size up to 8, multiples of 8 above that
	public static int calculateInSampleSize(BitmapFactory.Options opt) {
        final int width = opt.outWidth;
        final int height = opt.outHeight;
        
        double tmpA = width * 1f;
        double tmpB = height * 1f;
        int scaleA = 1;
        int scaleB = 1;
        
        // scaleA shrinks the area to about one megapixel, scaleB counts whole thousands in the
        // shorter side, and the larger wins. E.g. 4000x3000 gives ceil(sqrt(12)) = 4 and min(4, 3)
        // = 3, so 4; 12000x9000 gives 11 and 9, so 11, which becomes 8 * (18 / 8) = 16.
        scaleA = (int) Math.ceil(Math.sqrt((tmpA * tmpB) / 1000000));
        scaleB = (int) Math.min(Math.floor(width / 1000.0), Math.floor(height / 1000.0));
        
        int scaleSize = scaleB >= scaleA ? scaleB : scaleA;
        if (scaleSize <= 8) {
            int expScale = 1;
            // Doubles until reaching scaleSize, so 5 becomes 8, 3 becomes 4, and 0 or 1 (tiny or
            // zero-sized bounds) stays 1.
            while (expScale < scaleSize) {
                expScale <<= 1;
            }
            return expScale;
        } else {
            return 8 * ((scaleSize + 7) / 8);
        }
	}
	
	public static Dialog showConfirmDialog(
	        Context context, 
	        View.OnClickListener listener, 
	        String text, 
	        String title,
	        String negativeButton,
	        String positiveButton,
	        boolean cancelable) {
		if (null != currentDialog && currentDialog.isShowing()) {
			Activity activity = (Activity) context;
			if (activity != null) {
				activity.isFinishing();
			}
		}
		
		View view = LayoutInflater.from(context).inflate(R.layout.comfirm_dialog, null);
		((TextView) view.findViewById(R.id.tv_confirm_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_dialog_text)).setText(text);
		Button leftButton = (Button) view.findViewById(R.id.btn_left);
		leftButton.setText(negativeButton);
		Button rightButton = (Button) view.findViewById(R.id.btn_rigth);
		rightButton.setText(positiveButton);

		// A null or empty label hides that button, giving a single-button dialog.
		if (positiveButton == null || positiveButton.equals("")) { 
		    rightButton.setVisibility(View.GONE);
		}

		if (negativeButton == null || negativeButton.equals("")) { 
		    leftButton.setVisibility(View.GONE);
		}

		// Set before the buttons are wired, so the left button's DialogDismissListener acts on
		// this dialog.
		currentDialog = new Dialog(context, R.style.ComfirmDialog);
		currentDialog.setContentView(view);
		
		// A Dialog starts cancelable, so only the false case needs a call; touching outside never
		// cancels either way.
		if (!cancelable) {
			currentDialog.setCancelable(false);
		}
		
		currentDialog.setCanceledOnTouchOutside(false);
		leftButton.setOnClickListener(new DialogDismissListener());
		// Only the caller's listener runs here; nothing in this method dismisses the dialog on a
		// right click, which is left to the listener or to the caller via the returned Dialog.
		rightButton.setOnClickListener(listener);

		currentDialog.show();
		return currentDialog;
	}
	
    /**
     * Crops to the ellipse inscribed in the bitmap's bounds, a circle only for square input: the
     * oval is painted first, then SRC_IN keeps target pixels only where the oval has coverage. The
     * rest of the new ARGB_8888 bitmap stays transparent, and the input bitmap is not drawn into.
     */
    public static Bitmap toCircleBitmap(Bitmap target) {
        Bitmap output = Bitmap.createBitmap(target.getWidth(),
                target.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint p = new Paint();
        final Rect rectSrc = new Rect(0, 0, target.getWidth(), target.getHeight());
        final RectF rectDst = new RectF(rectSrc);
        canvas.drawOval(rectDst, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(target, rectSrc, rectDst, p);
        return output;
    }
	
    /**
     * Builds a SimpleDialogFragment on the activity's support fragment manager; the listener is
     * attached to the positive button only.
     */
    public static DialogFragment showSimpleDialog(FragmentActivity activity,
            String title, String message, String negativeButtonText,
            String positiveButtonText, boolean cancelable, int requestCode,
            View.OnClickListener listener) {
        SimpleDialogFragment.SimpleDialogBuilder df = SimpleDialogFragment.createBuilder(
                activity, activity.getSupportFragmentManager());
        return df.setTitle(title)
                .setMessage(message)
                .setNegativeButtonText(negativeButtonText)
                .setPositiveButtonText(positiveButtonText)
                .setCancelable(cancelable)
                .setRequestCode(requestCode)
                .setPositiveClick(listener)
                .show();
    }
    
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
    
    /**
     * Appends size parameters with a '?', so url is expected to have no query yet; e.g. (url, 200)
     * gives url + "?imageView2/1/w/200/h/200".
     */
    public static String buildThumbnailUrl(String url, int size) {
        return url + "?imageView2/1/w/" + size + "/h/" + size;
    }
    
    /**
     * A zero dimension is left out: (url, 0, 300) gives "?imageView2/1/h/300" and (url, 200, 0)
     * gives "?imageView2/1/w/200". When both are 0 the w check wins and "/h/0" is produced.
     */
    public static String buildResizedUrl(String url, int w, int h) {
        return w == 0 ? 
                url + "?imageView2/1/h/" + h : 
                    (h == 0 ? url + "?imageView2/1/w/" + w :  
                        url + "?imageView2/1/w/" + w + "/h/" + h);
  }
    
    /**
     * Inserts format after every fourth character, at most four times. Positions 16, 12, 8 and 4
     * are filled from the highest down, so each insertion leaves the lower indices unshifted. E.g.
     * "6222021234567890123" with " " gives "6222 0212 3456 7890 123". Anything past 16 characters
     * stays in one last group, null gives "", and four or fewer characters come back unchanged.
     */
    public static String formatBankCardNumber(String number, String format) {
        String formatted = "";
        if (number == null) {
            formatted = "";
        } else if (number.length() > 16) {
          String tmp = number.substring(0, 16) + format + number.substring(16);
          tmp = tmp.substring(0, 12) + format + tmp.substring(12);
          tmp = tmp.substring(0, 8) + format + tmp.substring(8);
          formatted = tmp.substring(0, 4) + format + tmp.substring(4);
        } else if (number.length() > 12) {
          String tmp = number.substring(0, 12) + format + number.substring(12);
          tmp = tmp.substring(0, 8) + format + tmp.substring(8);
          formatted = tmp.substring(0, 4) + format + tmp.substring(4);
        } else if (number.length() > 8) {
          String tmp = number.substring(0, 8) + format + number.substring(8);
          formatted = tmp.substring(0, 4) + format + tmp.substring(4);
        } else if (number.length() > 4) {
          formatted = number.substring(0, 4) + format + number.substring(4);
        } else {
            formatted = number;
        }
        return formatted;
    }
    
    public static void hideKeyboard(Activity ac) {
        InputMethodManager imm = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE); 
        // The keyboard is hidden through the focused view's window token, so with no focused view
        // nothing happens.
        if (imm != null && ac.getCurrentFocus() != null && ac.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), 0);    
        }
    }
    
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Activity ac, String content) {
        // Before API 11 only the text-only android.text.ClipboardManager exists; later versions
        // store a plain-text ClipData labelled "wdAddress".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clip = 
                (android.text.ClipboardManager) ac.getSystemService(Context.CLIPBOARD_SERVICE); 
            clip.setText(content); 
        } else {
            android.content.ClipboardManager clip =
                (android.content.ClipboardManager) ac.getSystemService(Context.CLIPBOARD_SERVICE); 
            ClipData clipData = ClipData.newPlainText("wdAddress", content);
            clip.setPrimaryClip(clipData);
        }
    }
    
    public static void syncCookie(String url, Context context) {
        // createInstance must run before CookieSyncManager.getInstance(), which throws otherwise;
        // sync() then pushes the cookie to storage.
        CookieSyncManager.createInstance(context);  
        CookieManager cookieManager = CookieManager.getInstance();  
        cookieManager.setAcceptCookie(true);  
        // WxShopApplication.userInfo must be set, since its session id becomes the sessionid
        // cookie for url.
        cookieManager.setCookie(url, "sessionid=" + WxShopApplication.userInfo.getSessionId());
        CookieSyncManager.getInstance().sync();
    }
    
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        return info != null && info.isConnectedOrConnecting();
    }
    
    /**
     * Accepts exactly 11 digits: a 1, then 3, 4, 5 or 8, then nine more. The ^ and $ anchors make
     * find() match the whole string, so "13812345678" passes and "12812345678" fails.
     */
    public static boolean isMobileNumber(String mobiles){
        Pattern p = Pattern.compile("^1[3458]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.find();
    }
    
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    
    /**
     * Returns "wifi" on Wi-Fi and otherwise the lowercased extra info of the active network. Any
     * exception is swallowed. With no active network the result stays "Unknown". If the extra info
     * is null, the lowercased type name, e.g. "mobile", is kept.
     */
    public static String getNetworkType(Context context) {
        String netType = "Unknown";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            netType = info.getTypeName().toLowerCase();  
            if (!netType.equals("wifi")) {     
                netType = info.getExtraInfo().toLowerCase(); 
            }   
            if (netType == null || netType.equals("")) {
                netType = "Unknown";
            }
        } catch (Exception e) {
        }
        return netType;
    }
    
	/**
	 * Truncates to two decimal places without rounding. s includes the dot, so the string is cut
	 * only when more than one digit follows it. "3.14159" gives "3.14", while "3.5" and "42" are
	 * returned as is. d must not be null.
	 */
	public static String formatDecimal(String d) {
	    String temp = d;
		if (d.indexOf(".") != -1) {
		    String s = d.substring(d.indexOf("."));
			if (s.length() > 2) {
			    temp = d.substring(0, d.indexOf(".") + 3);
			}
		}
		return temp;
	}
	
    /**
     * Same scheme as formatBankCardNumber, with groups of 3, 4, 4, 4 and the rest, inserting at
     * 15, 11, 7 and 3 from the highest down; "13812345678" with "-" gives "138-1234-5678".
     */
    public static String formatPhoneNumber(String number, String format) {
        String formatted = "";
        if (number == null) {
            formatted = "";
        } else if (number.length() > 15) {
          String tmp = number.substring(0, 15) + format + number.substring(15);
          tmp = tmp.substring(0, 11) + format + tmp.substring(11);
          tmp = tmp.substring(0, 7) + format + tmp.substring(7);
          formatted = tmp.substring(0, 3) + format + tmp.substring(3);
        } else if (number.length() > 11) {
          String tmp = number.substring(0, 11) + format + number.substring(11);
          tmp = tmp.substring(0, 7) + format + tmp.substring(7);
          formatted = tmp.substring(0, 3) + format + tmp.substring(3);
        } else if (number.length() > 7) {
          String tmp = number.substring(0, 7) + format + number.substring(7);
          formatted = tmp.substring(0, 3) + format + tmp.substring(3);
        } else if (number.length() > 3) {
            formatted = number.substring(0, 3) + format + number.substring(3);
        } else {
            formatted = number;
        }
        return formatted;
    }

    /**
     * Builds a JSON policy from putPolicy's fields and returns auth.a's result for its bytes, or
     * null if AuthException or JSONException is thrown. putPolicy is constructed here from
     * bucket_name only, so optional keys appear only if that constructor fills them.
     */
    public static String getUploadToken() {
        String access_key = com.qiniu.upload.tool.a.b;
        String bucket_name = com.qiniu.upload.tool.a.g;
        String secret_key = com.qiniu.upload.tool.a.c;
        String upToken = null;
        com.qiniu.upload.tool.c auth = new com.qiniu.upload.tool.c(access_key, secret_key);
        com.qiniu.upload.tool.d putPolicy = new com.qiniu.upload.tool.d(bucket_name);

        try {
            // A zero putPolicy.h becomes 3600, and putPolicy.o is the current Unix time in seconds
            // plus h; at 1,000,000 s with the default that is 1,003,600.
            if (putPolicy.h == 0L) {
                putPolicy.h = 3600L;
            }

            putPolicy.o = System.currentTimeMillis() / 1000L + putPolicy.h;
            JSONStringer stringer = new JSONStringer();
            stringer.object();
            // "scope" is always written first; each key below is added only when its string is
            // non-null and non-empty or its number is positive.
            stringer.key("scope").value(putPolicy.a);

            if (putPolicy.b != null && putPolicy.b.length() > 0) {
                stringer.key("callbackUrl").value(putPolicy.b);
            }

            if (putPolicy.c != null && putPolicy.c.length() > 0) {
                stringer.key("callbackBody").value(putPolicy.c);
            }

            if (putPolicy.d != null && putPolicy.d.length() > 0) {
                stringer.key("returnUrl").value(putPolicy.d);
            }

            if (putPolicy.e != null && putPolicy.e.length() > 0) {
                stringer.key("returnBody").value(putPolicy.e);
            }

            if (putPolicy.f != null && putPolicy.f.length() > 0) {
                stringer.key("asyncOps").value(putPolicy.f);
            }

            if (putPolicy.i != null && putPolicy.i.length() > 0) {
                stringer.key("saveKey").value(putPolicy.i);
            }

            if (putPolicy.j > 0) {
                stringer.key("insertOnly").value(putPolicy.j);
            }

            if (putPolicy.k > 0) {
                stringer.key("detectMime").value(putPolicy.k);
            }

            if (putPolicy.l > 0L) {
                stringer.key("fsizeLimit").value(putPolicy.l);
            }

            if (putPolicy.g != null && putPolicy.g.length() > 0) {
                stringer.key("endUser").value(putPolicy.g);
            }

            if (putPolicy.m != null && putPolicy.m.length() > 0) {
                stringer.key("persistentNotifyUrl").value(putPolicy.m);
            }

            if (putPolicy.n != null && putPolicy.n.length() > 0) {
                stringer.key("persistentOps").value(putPolicy.n);
            }

            if (putPolicy.p != null && putPolicy.p.length() > 0) {
                stringer.key("transform").value(putPolicy.p);
            }

            if (putPolicy.q > 0L) {
                stringer.key("fopTimeout").value(putPolicy.q);
            }

            // "deadline" always ends the object, after every optional key.
            stringer.key("deadline").value(putPolicy.o);

            stringer.endObject();
            upToken = auth.a(stringer.toString().getBytes());
        } catch (AuthException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return upToken;
    }
    
    /**
     * Reads the UMENG_CHANNEL string from the application's manifest meta-data; GET_META_DATA is
     * required, because without it metaData is not filled.
     */
    public static String getUmengChannel(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } 
        
        String channel = appInfo.metaData.getString("UMENG_CHANNEL");
        
        return channel;
    }
    
    /**
     * Input longer than 10 characters keeps its first 6 and last 4 characters with exactly 9
     * asterisks between, whatever the real length: "6222021234567890" gives "622202*********7890".
     * The length check keeps prefix and suffix from overlapping. Null or shorter input is returned
     * unchanged.
     */
    public static String maskString(String cardno) {
        StringBuilder sb = new StringBuilder(20);

        if (cardno != null && cardno.length() > 10) {
            String bef = cardno.substring(0, 6);
            String aft = cardno.substring(cardno.length() - 4);
            sb.append(bef);
            for (int i = 0; i < 9; i++) {
                sb.append("*");
            }
            sb.append(aft);
        } else {
            return cardno;
        }

        return sb.toString();
    }
    
    /**
     * Pattern for http, https, ftp or mms URLs. Host labels need at least two characters, with at
     * most one inner _ or -, and the last name allows only -. The top-level part needs two or more
     * letters, and a path is optional.
     */
    public static String getUrlRegex() {
        return "(https?|ftp|mms)://([A-Za-z0-9]+[_-]?[A-Za-z0-9]+\\.)*[A-Za-z0-9]+-?[A-Za-z0-9]+\\.[A-Za-z]{2,}(/.*)*/?";
    }
    
    /**
     * If the package is not found, the exception goes to Logger and null is returned.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
           // ---get the package info---  
           PackageManager pm = context.getPackageManager();  
           PackageInfo pi;
           pi = pm.getPackageInfo(context.getPackageName(), 0);  
           versionName = pi.versionName; 
        } catch (PackageManager.NameNotFoundException e) {
           Logger.logException(e);
        }
        
        return versionName;
    }
    
    // Luhn checksum over the card digits
    public static boolean isValidBankCard(String cardno) {
        boolean availability = false;
        if (cardno == null) {
            availability = false;
        } else {
            int start;
            int sum = 0;
            int cardLength = cardno.length();
            // Fewer than 14 characters is rejected before any digit is read; a non-digit character
            // makes parseInt throw NumberFormatException.
            if (cardLength < 14) {
                availability = false;
            } else {
                // Doubling runs from the second-to-last digit leftwards, so the first weight
                // depends on parity. An even length starts at 2 and an odd length at 1, and either
                // way the last digit gets weight 1. For 4111111111111111: 8, plus eight 1s, plus
                // seven 2s, is 30, so it is valid.
                if (cardLength % 2 == 0) {
                    start = 2;
                } else {
                    start = 1;
                }
                int shadowNum = start;
                
                for (int i = 0; i < cardLength; ++i) {
                    int cardPre = Integer.parseInt(cardno.charAt(i) +"");
                    int curShadow = -1;
                    if (i == 0) {
                        curShadow = cardPre * start;
                    } else {
                        if (shadowNum == 2) {
                            shadowNum = 1;
                        } else {
                            shadowNum = 2;
                        }
                        curShadow = cardPre * shadowNum;
                    }
                    
                    // Subtracting 9 from a doubled digit above 9 equals summing its two digits,
                    // e.g. 7 * 2 = 14 gives 5.
                    if (curShadow > 9) {
                        curShadow -= 9;
                    }
                    
                    sum += curShadow;
                }
                
                if (sum % 10 == 0) {
                    availability = true;
                }
            }
        }
        return availability;
    }
    
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the READ_PHONE_STATE permission.
        return tm.getDeviceId();
    }
    
    /**
     * Only fields whose keys are present are set; the others keep the ShareBean defaults.
     * Malformed JSON is logged, and the bean is still returned rather than null. The *_frindCircle
     * keys feed momentTitle and momentDesc.
     */
    public static ShareBean parseShareBean(String shareContent) {
        ShareBean shareBean = new ShareBean();
        try {
            JSONObject jsonObject = new JSONObject(shareContent);
            if (jsonObject.has("MsgImg")) {
                shareBean.imgUrl = jsonObject.getString("MsgImg");
            }
            if (jsonObject.has("link")) {
                shareBean.link = jsonObject.getString("link");
            }
            if (jsonObject.has("title")) {
                shareBean.title = jsonObject.getString("title");
            }
            if (jsonObject.has("desc")) {
                shareBean.desc = jsonObject.getString("desc");
            }
            if (jsonObject.has("title_frindCircle")) {
                shareBean.momentTitle = jsonObject.getString("title_frindCircle");
            }
            if (jsonObject.has("desc_frindCircle")) {
                shareBean.momentDesc = jsonObject.getString("desc_frindCircle");
            }
            Logger.logInfo("link : " + jsonObject.toString());
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return shareBean;
    }
    
    /**
     * Maps the EXIF orientation tag to 90, 180 or 270. Normal, missing and any other orientation
     * values give 0, as do read errors.
     */
    public static int getImageRotation(String imagePath) {
        int degree = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        
        return degree;
    }
}
