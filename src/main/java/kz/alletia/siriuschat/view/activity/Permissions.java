/*
 * Shows a checklist of switches, one per setup step the app needs, and walks the user through each
 * step. The steps are location, microphone, exemption from battery optimization, usage-stats
 * access, drawing over other apps, unrestricted background data, and vendor autostart or
 * background screens on some devices. Turning on one of the listened switches calls a require*
 * method, which either locks the switch as done or opens a permission dialog or settings screen
 * and returns at once. onResume re-reads the real state whenever the user comes back and rewrites
 * the switches from it. Steps the system cannot be asked about are stored as SharedPreferences
 * flags once their screen has been opened. checkAllPermissionsGranted, run after each step, stores
 * a global granted flag and reveals a button to MainActivity once the required switches are
 * checked.
 */
package kz.alletia.siriuschat.view.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.Unit;

import kz.alletia.siriuschat.Prefs;
import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.Utils;
import kz.alletia.siriuschat.newui.widgets.DialogProvider;
import kz.alletia.siriuschat.view.overlay.OverlayService;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Permissions extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Result of the most recent grantedStats() call, rewritten on each call.
     */
    boolean statsGranted = false;
    boolean batteryGranted = false;
    /**
     * Holds the "ProtectedApps" flag. Both requireHuaweiAutostart and requireXiaomiAutostart set
     * it after opening their screen, and checkHuaweiPerms reads it for switch7.
     */
    SharedPreferences protectedAppsPrefs;
    /**
     * Holds the "XiaomiNoRestrictions" flag that requireXiaomiNoRestrictions sets and
     * checkXiaomiPerms reads for switch8.
     */
    SharedPreferences xiaomiNoRestrictionsPrefs;
    SharedPreferences settings3;
    /**
     * Holds the "MobileDataEnabled" flag that requireBackgroundDataTransfer sets and
     * checkMobileDataEnabled reads for switch6.
     */
    SharedPreferences mobileDataPrefs;
    SharedPreferences samsungBatteryPrefs;
    SharedPreferences samsungOptimizePrefs;
    /**
     * Application context assigned in onCreate. The status checks get system services and the
     * package name from it, so none of them may run before onCreate.
     */
    private Context context;
    /**
     * Builds the explanation and error dialogs. Its callbacks are Kotlin functions returning Unit,
     * which is why each Java lambda passed to it ends with Unit.INSTANCE.
     */
    private DialogProvider dialogProvider;

    /**
     * Intent of the hint overlay most recently started by a require* method. onResume stops that
     * service when the user returns from the settings screen the hint was shown over.
     */
    Intent hintServiceIntent;

    /**
     * Request codes for the runtime permission requests. onRequestPermissionsResult and
     * onPermissionsDenied branch on the GPS and microphone codes.
     */
    public static final int RC_PERMISSIONS_GPS_FOREGROUND = 200;
    public static final int RC_PERMISSIONS_GPS_BACKGROUND = 201;
    public static final int RC_PERMISSIONS_GPS_SYSTEM = 202;
    public static final int RC_PERMISSIONS_MICROPHONE = 1290;

    /**
     * Fine location is required on every version. checkGPSPerms also requires background location
     * from API 29 (Q) on.
     */
    private String manifestPermissionsGPS = Manifest.permission.ACCESS_FINE_LOCATION;
    private String manifestPermissionsGPSBackground = Manifest.permission.ACCESS_BACKGROUND_LOCATION;

    /**
     * Array form of the background permission, for the platform requestPermissions call used from
     * API 30 on.
     */
    String[] permBackgroundLocation = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Opens the preference files, then wires one switch per step. Each listener has the same
     * shape: checking runs the step's require* method and then checkAllPermissionsGranted, while
     * unchecking only makes the switch clickable again. Steps that don't apply to the device are
     * pre-checked and get no listener, so they never block completion. onResume runs right after
     * this and overwrites the initial checked states with the real ones.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permissions);

        protectedAppsPrefs = getSharedPreferences("ProtectedApps", MODE_PRIVATE);
        xiaomiNoRestrictionsPrefs = getSharedPreferences("XiaomiNoRestrictions", MODE_PRIVATE);
        mobileDataPrefs = getSharedPreferences("MobileDataEnabled", MODE_PRIVATE);
        samsungBatteryPrefs = getSharedPreferences("SamsungBattery", MODE_PRIVATE);
        samsungOptimizePrefs = getSharedPreferences("SamsungOptimize", MODE_PRIVATE);

        // The application context, not the activity, is what later status checks query.
        context = getApplicationContext();

        dialogProvider = new DialogProvider(this);

        Switch s1 = findViewById(R.id.switch1);
        if (s1 != null) {
            s1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Code also unchecks switches when a step is still pending, so the switch is
                    // made clickable again to let the user retry.
                    if (!isChecked) s1.setClickable(true);
                    if (isChecked) {
                        // The require method may only show a dialog or open another screen, so the
                        // check that follows usually still sees this switch unchecked. The real
                        // outcome is picked up in onResume.
                        requirePermissionsGPS();
                        checkAllPermissionsGranted();
                    }
                }
            });
        }

        //battery turn off
        Switch s2 = findViewById(R.id.switch2);
        // Pre-checked so that devices below API 23, which have no battery-optimization exemption,
        // pass checkAllPermissionsGranted. The block below unchecks the switch and attaches the
        // listener only on API 23+. The listener is attached after setChecked, so these initial
        // calls trigger no request.
        s2.setChecked(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            s2.setChecked(false);
            s2.setVisibility(View.VISIBLE);
            if (s2 != null) {
                s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) s2.setClickable(true);
                        if (isChecked) {
                            requirePermissionsBattery();
                            checkAllPermissionsGranted();
                        }
                    }
                });
            }
        }

        // Usage-stats step, needed on every version.
        Switch s3 = findViewById(R.id.switch3);
        if (s3 != null) {
            s3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) s3.setClickable(true);
                    if (isChecked) {
                        requirePermissionsStatUsage();
                        checkAllPermissionsGranted();
                    }
                }
            });
        }

        // Microphone step, needed on every version.
        Switch s4 = findViewById(R.id.switch4);
        if (s4 != null) {
            s4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) s4.setClickable(true);
                    if (isChecked) {
                        requirePermissionsMicrophone();
                        checkAllPermissionsGranted();
                    }
                }
            });
        }

        Switch s5 = findViewById(R.id.switch5);
        // Overlay step. Below API 26 or on a low-RAM device (isGODevice) it stays pre-checked with
        // no listener. checkAllPermissionsGranted doesn't read this switch either way.
        s5.setChecked(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isGODevice()) {
            s5.setChecked(false);
            s5.setVisibility(View.VISIBLE);
            if (s5 != null) {
                s5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) s5.setClickable(true);
                        if (isChecked) {
                            requirePermissionsSystemAlertWindow();
                            checkAllPermissionsGranted();
                        }
                    }
                });
            }
        }

        // Background-data step, always listened; requireBackgroundDataTransfer decides by API
        // level whether there is anything to open.
        Switch s6 = findViewById(R.id.switch6);
        if (s6 != null) {
            s6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) s6.setClickable(true);
                    if (isChecked) {
                        requireBackgroundDataTransfer();
                        checkAllPermissionsGranted();
                    }
                }
            });
        }

        Switch s7 = findViewById(R.id.switch7);
        // Autostart step, shown only when Utils.isHuawei() or Utils.isXiaomi() is true. Every
        // other device keeps it pre-checked and unlistened.
        s7.setChecked(true);
        if (Utils.isHuawei() || Utils.isXiaomi()) {
            s7.setChecked(false);
            s7.setVisibility(View.VISIBLE);

            if (s7 != null) {
                s7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) s7.setClickable(true);
                        if (isChecked) {
                            // Each vendor check picks its own autostart screen; both branches
                            // record the same ProtectedApps flag.
                            if (Utils.isHuawei()) {
                                requireHuaweiAutostart();
                                checkAllPermissionsGranted();
                            }
                            if (Utils.isXiaomi()) {
                                requireXiaomiAutostart();
                                checkAllPermissionsGranted();
                            }
                        }
                    }
                });
            }
        }

        Switch s8 = findViewById(R.id.switch8);
        // checkAllPermissionsGranted requires switch8 on every device, so it is pre-checked where
        // Utils.isXiaomi() is false.
        if (!Utils.isXiaomi()) {
            s8.setChecked(true);
        }
        if (Utils.isXiaomi()) {
            s8.setChecked(false);
            s8.setVisibility(View.VISIBLE);
            if (s8 != null) {
                s8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) s8.setClickable(true);
                        if (isChecked) {
                            requireXiaomiNoRestrictions();
                            checkAllPermissionsGranted();
                        }
                    }
                });
            }
        }

        // switch9 and switch10 get no listener and are pre-checked. Only switch9 is re-evaluated
        // in onResume, and checkAllPermissionsGranted reads neither.
        Switch s9 = findViewById(R.id.switch9);
        s9.setChecked(true);

        Switch s10 = findViewById(R.id.switch10);
        s10.setChecked(true);
    }

    /**
     * Runs after onCreate and again each time the user returns from a settings screen or
     * permission dialog. It queries each step's actual state and sets the switch from it: checked
     * and locked if done, unchecked and clickable if not. The switches therefore show system
     * state, not what the user last tapped.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // hintServiceIntent stays null until one of the hint overlays has been started from this
        // activity. Any failure while stopping it is only printed.
        try {
            stopService(hintServiceIntent);
        } catch (Exception e) {
            System.out.println(e);
        }

        Switch s1 = findViewById(R.id.switch1);
        // Example: on API 30 with fine location granted but background location missing, this is
        // false even with location turned on, so switch1 stays clickable.
        if (checkGPSPerms()) {
            s1.setChecked(true);
            s1.setClickable(false);
        } else {
            s1.setClickable(true);
            s1.setChecked(false);
        }

        Switch s2 = findViewById(R.id.switch2);
        // Below API 23 the switch keeps the checked state it was given in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkBatteryPerms()) {
                s2.setChecked(true);
                s2.setClickable(false);
            } else {
                s2.setChecked(false);
                s2.setClickable(true);
            }
        }

        Switch s3 = findViewById(R.id.switch3);
        if (grantedStats()) {
            s3.setChecked(true);
            s3.setClickable(false);
        } else {
            s3.setClickable(true);
            s3.setChecked(false);
        }

        Switch s4 = findViewById(R.id.switch4);
        // The microphone permission is queried directly here; requirePermissionsMicrophone makes
        // the same check.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            s4.setChecked(true);
            s4.setClickable(false);
        } else {
            s4.setClickable(true);
            s4.setChecked(false);
        }

        Switch s5 = findViewById(R.id.switch5);
        // Where the overlay step doesn't apply, the switch is forced checked and locked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isGODevice()) {
            if (Settings.canDrawOverlays(this)) {
                s5.setChecked(true);
                s5.setClickable(false);
            } else {
                s5.setClickable(true);
                s5.setChecked(false);
            }
        } else {
            s5.setChecked(true);
            s5.setClickable(false);
        }

        Switch s6 = findViewById(R.id.switch6);
        // Background-data access is not queried from the system. This reads the flag
        // requireBackgroundDataTransfer writes, so the step counts as done once that method has
        // run.
        if (checkMobileDataEnabled()) {
            s6.setChecked(true);
            s6.setClickable(false);
        } else {
            s6.setClickable(true);
            s6.setChecked(false);
        }

        Switch s7 = findViewById(R.id.switch7);
        // Checked when the device matches neither vendor check, or when the shared ProtectedApps
        // flag is set. Example: where Utils.isXiaomi() is true and the flag is false, the switch
        // is unchecked and clickable; after requireXiaomiAutostart has run, the flag is true and
        // the switch is locked checked.
        if (!checkHuaweiPerms() && (Utils.isHuawei() || Utils.isXiaomi())) {
            s7.setClickable(true);
            s7.setChecked(false);
        } else {
            s7.setChecked(true);
            s7.setClickable(false);
        }

        Switch s8 = findViewById(R.id.switch8);
        // Checked on any device where Utils.isXiaomi() is false, and elsewhere only once the
        // XiaomiNoRestrictions flag has been set.
        if (Utils.isXiaomi() && !checkXiaomiPerms()) {
            s8.setClickable(true);
            s8.setChecked(false);
        } else {
            s8.setChecked(true);
            s8.setClickable(false);
        }

        Switch s9 = findViewById(R.id.switch9);
        // checkNotificationsEnabled always returns false, so switch9 ends up unchecked and
        // clickable after every resume.
        if (checkNotificationsEnabled()) {
            s9.setChecked(true);
            s9.setClickable(false);
        } else {
            s9.setClickable(true);
            s9.setChecked(false);
        }

        // Evaluated last, so the completion button sees the switch states just set above.
        checkAllPermissionsGranted();
    }

    /**
     * Constant result; no notification state is queried.
     */
    private boolean checkNotificationsEnabled() { return false; }

    /**
     * True when this package is exempt from battery optimization. Before API 23 that optimization
     * doesn't exist, so the step counts as granted.
     */
    private boolean checkBatteryPerms() {
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return pm.isIgnoringBatteryOptimizations(packageName);
        }
        return true;
    }

    /**
     * The runtime permissions alone are not enough; Utils.isGpsEnabled must also report location
     * as on.
     */
    private boolean checkGPSPerms() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return EasyPermissions.hasPermissions(this, manifestPermissionsGPS) &&
                    EasyPermissions.hasPermissions(this, manifestPermissionsGPSBackground) &&
                    Utils.isGpsEnabled(this);
        } else {
            return EasyPermissions.hasPermissions(this, manifestPermissionsGPS) &&
                    Utils.isGpsEnabled(this);
        }
    }

    /**
     * Uses ActivityManager.isLowRamDevice on API 19+. Below that it always returns true, which
     * turns off the overlay step in onCreate and onResume.
     */
    public boolean isGODevice() {
        boolean isLowRamDevice = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isLowRamDevice = activityManager.isLowRamDevice();
        } else isLowRamDevice = true;
        return isLowRamDevice;
    }

    /**
     * These flags default to false and this class only ever sets them to true. A step once marked
     * stays done across launches, as long as the preference files are kept.
     */
    public boolean checkMobileDataEnabled() {
        return mobileDataPrefs.getBoolean("MobileDataEnabled", false);
    }

    public boolean checkHuaweiPerms() {
        return protectedAppsPrefs.getBoolean("ProtectedApps", false);
    }

    public boolean checkXiaomiPerms() {
        return xiaomiNoRestrictionsPrefs.getBoolean("XiaomiNoRestrictions", false);
    }

    /**
     * Both Samsung checks return a constant true, so requireSamsungBattery and
     * requireSamsungOptimize take their first branch whenever they run.
     */
    public boolean checkSamsungBatteryPerms() {
        return true;
    }

    public boolean checkSamsungOptimizePerms() {
        return true;
    }

    /**
     * Last GPS stage. If location is off, it shows a dialog whose confirm action opens the
     * location source settings; if location is on, nothing is shown. The result is picked up in
     * onResume.
     */
    private void requestGPSSystem() {
        if (!Utils.isGpsEnabled(this)) {
            dialogProvider.greenDialog(
                    () -> {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        return Unit.INSTANCE;
                    },
                    getString(R.string.perm_system_gps_title),
                    getString(R.string.perm_system_gps),
                    getString(R.string.turn_on));
        }
    }

    /**
     * First GPS stage: asks for fine location through EasyPermissions behind an explanation
     * dialog. The two branches differ only in the message chosen for API 29+ versus older
     * versions. The answer arrives in onRequestPermissionsResult under
     * RC_PERMISSIONS_GPS_FOREGROUND.
     */
    private void requestGPSForeground() {
        if (!EasyPermissions.hasPermissions(this, manifestPermissionsGPS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dialogProvider.greenDialogWithPic(
                        () -> {
                            EasyPermissions.requestPermissions(
                                    this,
                                    getString(R.string.abc_gps_rationale),
                                    RC_PERMISSIONS_GPS_FOREGROUND,
                                    manifestPermissionsGPS);
                            return Unit.INSTANCE;
                        },
                        getString(R.string.perm_finelocation_title),
                        getString(R.string.perm_finelocation_10),
                        getString(R.string.turn_on));
            } else {
                dialogProvider.greenDialogWithPic(
                        () -> {
                            EasyPermissions.requestPermissions(
                                    this,
                                    getString(R.string.abc_gps_rationale),
                                    RC_PERMISSIONS_GPS_FOREGROUND,
                                    manifestPermissionsGPS);
                            return Unit.INSTANCE;
                        },
                        getString(R.string.perm_finelocation_title),
                        getString(R.string.perm_finelocation_9),
                        getString(R.string.turn_on));
            }
        }
    }

    /**
     * Second GPS stage, run only on API 29+ and only while background location is missing. On
     * exactly API 29 the request goes through EasyPermissions. From API 30 on, the platform
     * requestPermissions is called directly with the same request code. Below API 29 the method
     * does nothing.
     */
    private void requestGPSBackground() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (!EasyPermissions.hasPermissions(this, manifestPermissionsGPSBackground)) {
                dialogProvider.greenDialogWithPic(
                        () -> {
                            EasyPermissions.requestPermissions(
                                    this,
                                    getString(R.string.abc_gps_rationale),
                                    RC_PERMISSIONS_GPS_BACKGROUND,
                                    manifestPermissionsGPSBackground);
                            return Unit.INSTANCE;
                        },
                        getString(R.string.perm_finelocation_title),
                        getString(R.string.perm_backlocation_10),
                        getString(R.string.turn_on));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!EasyPermissions.hasPermissions(this, manifestPermissionsGPSBackground)) {
                dialogProvider.greenDialogWithPic(
                        () -> {
                            // The Activity's own requestPermissions needs API 23+, which this API
                            // 30+ branch ensures. The answer still reaches
                            // onRequestPermissionsResult under RC_PERMISSIONS_GPS_BACKGROUND.
                            requestPermissions(permBackgroundLocation, RC_PERMISSIONS_GPS_BACKGROUND);
                            return Unit.INSTANCE;
                        },
                        getString(R.string.perm_finelocation_title),
                        getString(R.string.perm_backlocation_10),
                        getString(R.string.turn_on));
            }
        }
    }

    /**
     * Starts the GPS chain at the first stage still missing: fine location, then background
     * location (API 29+ only), then the system location toggle. A call requests at most one stage;
     * onRequestPermissionsResult moves the chain on. When every stage holds, switch1 is locked
     * checked. Example: on API 30 with fine location granted, background missing and location on,
     * a call shows only the background dialog and leaves the switch unchecked.
     */
    @AfterPermissionGranted(RC_PERMISSIONS_GPS_FOREGROUND)
    private void requirePermissionsGPS() {
        Switch gpsSwitch = findViewById(R.id.switch1);
        // The switch stays unchecked until every part of the step is granted.
        if (!checkGPSPerms()) gpsSwitch.setChecked(false);
        if (!EasyPermissions.hasPermissions(this, manifestPermissionsGPS)) {
            requestGPSForeground();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!EasyPermissions.hasPermissions(this, manifestPermissionsGPSBackground)) {
                    requestGPSBackground();
                } else {
                    if (!Utils.isGpsEnabled(this)) {
                        requestGPSSystem();
                    } else {
                        if (checkGPSPerms()) {
                            gpsSwitch.setChecked(true);
                            gpsSwitch.setClickable(false);
                        }
                    }
                }
            } else {
                if (!Utils.isGpsEnabled(this)) {
                    requestGPSSystem();
                } else {
                    if (checkGPSPerms()) {
                        gpsSwitch.setChecked(true);
                        gpsSwitch.setClickable(false);
                    }
                }
            }
        }
    }

    /**
     * If the microphone permission is held, switch4 is locked checked. Otherwise the switch is
     * unchecked and the permission requested through EasyPermissions with the microphone rationale
     * string.
     */
    private void requirePermissionsMicrophone() {
        Switch s4 = findViewById(R.id.switch4);
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            s4.setChecked(true);
            s4.setClickable(false);
        } else {
            s4.setChecked(false);
            s4.setClickable(true);
            EasyPermissions.requestPermissions(this, getString(R.string.abc_mic_rationale), RC_PERMISSIONS_MICROPHONE, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Reached only from the switch2 listener, which onCreate attaches on API 23+, the level where
     * isIgnoringBatteryOptimizations exists. It opens the system prompt to exempt this package,
     * and onResume reads the outcome.
     */
    private void requirePermissionsBattery() {
        Switch s2 = findViewById(R.id.switch2);
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            s2.setChecked(true);
            s2.setClickable(false);
        } else {
            s2.setChecked(false);
            s2.setClickable(true);
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + getPackageName()));

                // Request code 2 is used for every settings screen opened here. This class defines
                // no onActivityResult; state is re-read in onResume instead.
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                // If the prompt can't be started, the step is marked done so that it doesn't block
                // completion.
                s2.setChecked(true);
                s2.setClickable(false);
            }
        }
    }

    /**
     * When usage access is missing, it opens the usage-access settings list. On API 24+ with
     * overlay permission it also starts OverlayService to float a hint over that screen.
     */
    private void requirePermissionsStatUsage() {
        Switch s3 = findViewById(R.id.switch3);
        if (grantedStats()) {
            s3.setChecked(true);
            s3.setClickable(false);
        } else {
            s3.setClickable(true);
            s3.setChecked(false);
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivityForResult(intent, 2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Settings.canDrawOverlays(this)) {
                try {
                    // The hint is passed through the static OverlayService.bundle, not intent
                    // extras, so the bundle must be set before startService. It holds the layout,
                    // its gravity, an x offset of 20 and a time value of 25000.
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_stats);
                    b.putInt("gravity", Gravity.BOTTOM | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    }

    /**
     * When overlay permission is missing, it opens the platform screen for this package; onResume
     * locks switch5 once Settings.canDrawOverlays is true.
     */
    private void requirePermissionsSystemAlertWindow() {
        Switch s5 = findViewById(R.id.switch5);

        if (Settings.canDrawOverlays(this)) {
            s5.setChecked(true);
            s5.setClickable(false);
        } else {
            s5.setChecked(false);
            s5.setClickable(true);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Opens the background-data restrictions screen for this package only on API 24+ and only
     * while the flag is unset. On API 28+ with overlay permission it first shows a hint over that
     * screen. The flag is set right after the screen is started, so the next onResume shows the
     * step as done. Below API 24, or with the flag already set, it marks the step done at once.
     */
    private void requireBackgroundDataTransfer() {
        Switch s6 = findViewById(R.id.switch6);
        if (!checkMobileDataEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            s6.setChecked(false);
            s6.setClickable(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Settings.canDrawOverlays(this)) {
                try {
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_data_transfer);
                    b.putInt("gravity", Gravity.BOTTOM | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            Intent intent = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 2);
            mobileDataPrefs.edit().putBoolean("MobileDataEnabled", true).apply();
        } else {
            s6.setChecked(true);
            s6.setClickable(false);
            mobileDataPrefs.edit().putBoolean("MobileDataEnabled", true).apply();
            // Run here as well because this branch finishes the step synchronously.
            checkAllPermissionsGranted();
        }
    }

    /**
     * Reads only the switches on screen, not the system, so it is as current as the last update to
     * them. Switches 1 to 4 and 6 to 8 must all be checked. For example, on a device where neither
     * vendor check matches, switch7 and switch8 are pre-checked, so switches 1 to 4 and 6 decide.
     */
    private void checkAllPermissionsGranted() {
        Switch s1 = findViewById(R.id.switch1);
        Switch s2 = findViewById(R.id.switch2);
        Switch s3 = findViewById(R.id.switch3);
        Switch s4 = findViewById(R.id.switch4);
        Switch s5 = findViewById(R.id.switch5);
        Switch s6 = findViewById(R.id.switch6);
        Switch s7 = findViewById(R.id.switch7);
        Switch s8 = findViewById(R.id.switch8);

        // the overlay switch (s5) is not required
        if (s1.isChecked() && s2.isChecked() && s3.isChecked() && s4.isChecked() && s6.isChecked()
                && s7.isChecked() && s8.isChecked()
                ) {
            // Persists the global granted flag through Prefs before the button is even shown.
            Prefs.instance().setPermissionsGranted(true);
            Button b = findViewById(R.id.uiConnect);

            b.setVisibility(View.VISIBLE);

            // setOnClickListener replaces any earlier listener, so repeated calls leave a single
            // handler.
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent mainIntent = new Intent(Permissions.this, MainActivity.class);
                    // CLEAR_TOP clears activities above an existing MainActivity in the task, and
                    // finish() then removes this screen.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Permissions.this.startActivity(mainIntent);
                    Permissions.this.finish();

                }
            });
        }
    }

    /**
     * EasyPermissions callback for a denied request. For the GPS and microphone codes it re-runs
     * that step, which asks again or shows its explanation.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_PERMISSIONS_GPS_FOREGROUND) {
            requirePermissionsGPS();
        }
        if (requestCode == RC_PERMISSIONS_MICROPHONE) {
            requirePermissionsMicrophone();
        }
    }

    /**
     * Moves the GPS chain to the next stage. After the foreground request it goes to background
     * location on API 29+, or to the system toggle below that. After the background request it
     * goes to the system toggle. The grant results are not read; each next stage checks its own
     * condition before showing anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RC_PERMISSIONS_GPS_FOREGROUND) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestGPSBackground();
            } else {
                requestGPSSystem();
            }
        }
        if (requestCode == RC_PERMISSIONS_GPS_BACKGROUND) {
            requestGPSSystem();
        }
    }

    /**
     * Opens the vendor autostart list through an explicit component. If that activity is absent,
     * the launch throws and the error is only printed. The ProtectedApps flag is set either way,
     * so switch7 counts as done from the next onResume.
     */
    private void requireHuaweiAutostart() {
        Switch s7 = findViewById(R.id.switch7);

        if (checkHuaweiPerms()) {
            s7.setChecked(true);
            s7.setClickable(false);
        } else {
            s7.setChecked(false);
            s7.setClickable(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Settings.canDrawOverlays(this)) {
                try {
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_huawei);
                    b.putInt("gravity", Gravity.TOP | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            Intent intent = new Intent();
            try {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));

                startActivityForResult(intent, 2);
            } catch (Exception e) {
                System.out.println(e);
            }
            protectedAppsPrefs.edit().putBoolean("ProtectedApps", true).apply();
        }
    }

    /**
     * Same flow as requireHuaweiAutostart, with its own hint layout and component. It reads and
     * writes the same ProtectedApps flag through checkHuaweiPerms, so either method marks switch7
     * done.
     */
    private void requireXiaomiAutostart() {
        Switch s7 = findViewById(R.id.switch7);

        if (checkHuaweiPerms()) {
            s7.setChecked(true);
            s7.setClickable(false);
        } else {
            s7.setChecked(false);
            s7.setClickable(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Settings.canDrawOverlays(this)) {
                try {
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_xiaomi_autostart);
                    b.putInt("gravity", Gravity.TOP | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            Intent intent = new Intent();
            try {
                intent.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));

                startActivityForResult(intent, 2);
            } catch (Exception e) {
                System.out.println(e);
            }
            protectedAppsPrefs.edit().putBoolean("ProtectedApps", true).apply();
        }
    }

    /**
     * Opens a vendor per-app background screen, passing this package's name and label as extras.
     * It uses startActivity, so no result is expected. The XiaomiNoRestrictions flag is set even
     * when the launch fails.
     */
    private void requireXiaomiNoRestrictions() {
        Switch s8 = findViewById(R.id.switch8);

        if (checkXiaomiPerms()) {
            s8.setChecked(true);
            s8.setClickable(false);
        } else {
            s8.setChecked(false);
            s8.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Settings.canDrawOverlays(this)) {
                try {
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_xiaomi_no_restrictions);
                    b.putInt("gravity", Gravity.BOTTOM | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            Intent intent = new Intent();
            try {
                intent.setComponent(new ComponentName("com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));

                intent.putExtra("package_name", getPackageName());
                intent.putExtra("package_label", getText(R.string.app_name));

                startActivity(intent);
            } catch (Exception e) {
                System.out.println(e);
            }
            xiaomiNoRestrictionsPrefs.edit().putBoolean("XiaomiNoRestrictions", true).apply();
        }
    }

    /**
     * Same pattern for a vendor battery screen, except that a launch failure is also shown to the
     * user as an error dialog with the exception message.
     */
    private void requireSamsungBattery() {
        Switch s9 = findViewById(R.id.switch9);

        if (checkSamsungBatteryPerms()) {
            s9.setChecked(true);
            s9.setClickable(false);
        } else {
            s9.setChecked(false);
            s9.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(this)) {
                try {
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_samsung_battery);
                    b.putInt("gravity", Gravity.BOTTOM | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            Intent intent = new Intent();
            try {
                intent.setComponent(new ComponentName("com.samsung.android.lool",
                        "com.samsung.android.sm.ui.battery.BatteryActivity"));

                startActivity(intent);
            } catch (Exception e) {
                System.out.println(e);
                dialogProvider.errorDialog(
                        () -> Unit.INSTANCE,
                        "Error!",
                        e.getLocalizedMessage(),
                        "Ok"
                );
            }
        }
    }

    /**
     * Same pattern as requireSamsungBattery, opening a power-usage screen in the platform settings
     * package through an explicit component and reporting launch failures in an error dialog.
     */
    private void requireSamsungOptimize() {
        Switch s10 = findViewById(R.id.switch10);

        if (checkSamsungOptimizePerms()) {
            s10.setChecked(true);
            s10.setClickable(false);
        } else {
            s10.setChecked(false);
            s10.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(this)) {
                try {
                    hintServiceIntent = new Intent(this, OverlayService.class);
                    Bundle b = new Bundle();
                    b.putInt("layout", R.layout.overlay_samsung_optimize);
                    b.putInt("gravity", Gravity.BOTTOM | Gravity.START);
                    b.putInt("x", 20);
                    b.putLong("time", 25000);
                    OverlayService.bundle = b;
                    startService(hintServiceIntent);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            Intent intent = new Intent();
            try {
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$PowerUsageSummaryActivity"));

                startActivity(intent);
            } catch (Exception e) {
                System.out.println(e);
                dialogProvider.errorDialog(
                        () -> Unit.INSTANCE,
                        "Error!",
                        e.getLocalizedMessage(),
                        "Ok"
                );
            }
        }
    }

    /**
     * Usage access is an app-op. MODE_ALLOWED grants it, MODE_DEFAULT falls back to the
     * PACKAGE_USAGE_STATS permission check, and any other mode means not granted. Example: once
     * the user enables access in settings, the mode is MODE_ALLOWED and the result is true without
     * the permission check.
     */
    boolean grantedStats() {
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            statsGranted = (context
                    .checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
        } else {
            statsGranted = (mode == AppOpsManager.MODE_ALLOWED);
        }

        // This overrides both results above, which also rewrites statsGranted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            statsGranted = true;
        }

        return statsGranted;
    }

    /**
     * Nothing is needed here: onResume re-checks each step, and onRequestPermissionsResult moves
     * the GPS chain on.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
