/*
 * Home screen that loads a list of job entries from a cloud database node and shows them as cards.
 * onCreate first counts launches for an app-rating prompt and may show it, then sets up a banner
 * and an interstitial ad. Next it resolves the database instance and a reference to the "oman"
 * child of the root. A value listener turns each child snapshot into a model appended to jobList
 * and shows that list through a new adapter. The listener's registration is recorded in a shared
 * tracker and scheduled on the repository, and onDestroy marks it removed and takes it out of the
 * tracker. Back presses ask for confirmation before the app is closed.
 */
package com.weltazo.omanjob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.listener.HomeInterstitialListener;
import ads.listener.ProgressLogger;

import app.cloud.base.CloudApp;
import app.cloud.base.db.AddRegistrationTask;
import app.cloud.base.db.DataSnapshot;
import app.cloud.base.db.DbComponent;
import app.cloud.base.db.DbException;
import app.cloud.base.db.DbInstance;
import app.cloud.base.db.DbReference;
import app.cloud.base.db.ValueListener;
import app.cloud.base.db.core.NodePath;
import app.cloud.base.db.core.Registration;
import app.cloud.base.db.core.RegistrationTracker;
import app.cloud.base.db.core.RepoFactory;
import app.cloud.base.db.core.Repository;
import app.cloud.base.db.core.ValueRegistration;
import app.cloud.base.db.core.util.DbUtils;
import app.cloud.base.db.core.util.PathValidation;
import app.cloud.base.db.core.util.UrlParts;
import app.cloud.base.db.core.view.QueryTarget;
import app.common.text.util.Texts;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.weltazo.omanjob.Model.mModel;

import rating.prompt.dialog.RateButtonListener;
import rating.prompt.dialog.RateConfig;
import rating.prompt.dialog.RateManager;
import rating.prompt.dialog.RateNegativeListener;
import rating.prompt.dialog.RateNeutralListener;
import rating.prompt.dialog.RateOkListener;

import support.compat.app.AppActionBar;
import support.compat.app.CompatActivity;
import support.compat.app.WindowActionBar;
import support.core.Checks;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import web.card.WebCardAdapter;

public class Home_Actiivty extends CompatActivity {

    public static final int DEFAULT_FLAG =0 ;
    public final String tag= Home_Actiivty.class.getSimpleName();
    public LottieAnimationView progressView;
    public RecyclerView recyclerView;
    public TextView emptyTextView;
    public List<mModel> jobList;
    public WebCardAdapter webCardAdapter;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public DbReference databaseReference;
    /**
     * Held so onDestroy can detach the listener; it stays null if onCreate stops before the
     * registration is built.
     */
    public ValueRegistration registration;
    // The exit dialog's Yes goes on with the back press it intercepted.
    public void superOnBackPressed() {
        super.onBackPressed();
    }




    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_home_actiivty );

        // Double-checked creation of the shared rate manager: the lock keeps two threads from each
        // making an instance.
        if (RateManager.instance == null) {
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager( this );
                }
            }
        }
        RateManager rateManager = RateManager.instance;
        rateManager.installDays = 0;
        // The launch count is compared with >=, so with 2 the prompt can first appear on the
        // second start: the first run stores 1 and fails 1 >= 2, the second stores 2 and passes.
        rateManager.launchTimes = 2;
        rateManager.remindInterval = 2;
        RateConfig rateConfig = rateManager.config;
        rateConfig.showNeutralButton = true;
        rateManager.debug = false;
        ProgressLogger progressLogger = new ProgressLogger( this );
        // The config keeps the listener only weakly, so the get() below can return null once it is
        // collected.
        rateConfig.listener = new WeakReference<>( progressLogger ); // callback listener.

        // remember the install date on first start and count the launches
        if (rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE )
                .getLong( "android_rate_install_date", 0L ) == 0L) {
            // Runs only while the stored date is still 0, so the install date is written once and
            // kept afterwards.
            SharedPreferences.Editor editor = rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE ).edit();
            editor.putLong( "android_rate_install_date", new Date().getTime() );
            editor.apply();
        }
        // Counted on every run of onCreate, so re-creating the activity also adds a launch.
        // apply() updates the in-memory preferences at once, so the check below already sees the
        // new count.
        int launchTimes = rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE )
                .getInt( "android_rate_launch_times", 0 ) + 1;
        SharedPreferences.Editor editor = rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE ).edit();
        editor.putInt( "android_rate_launch_times", launchTimes );
        editor.apply();

        // show the rate dialog in debug mode or once all launch and date conditions are met
        // The agree flag defaults to true when unset. Debug would bypass every condition, but it
        // is set to false above.
        if (rateManager.debug || (rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE )
                .getBoolean( "android_rate_is_agree_show_dialog", true )
                && rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE )
                .getInt( "android_rate_launch_times", 0 ) >= rateManager.launchTimes
                && RateManager.isOverDate( rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE )
                .getLong( "android_rate_install_date", 0L ), rateManager.installDays )
                && RateManager.isOverDate( rateManager.context.getSharedPreferences( "android_rate_pref_file", Context.MODE_PRIVATE )
                .getLong( "android_rate_remind_interval", 0L ), rateManager.remindInterval ))) {
            // Skips the dialog when the activity is already finishing, so no window is shown for a
            // screen that is closing.
            if (!isFinishing()) {
                RateConfig dialogConfig = rateManager.config;
                int sdkInt = Build.VERSION.SDK_INT;
                // A theme of 0 leaves the builder on its default dialog theme; the custom style is
                // used only on API 21 and 22.
                AlertDialog.Builder builder = new AlertDialog.Builder( this,
                        sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1 ? R.style.CustomLollipopDialogStyle : 0 );
                builder.setMessage( getString( R.string.rate_dialog_message ) );
                builder.setTitle( getString( R.string.rate_dialog_title ) );
                // Not cancelable, so the user has to pick one of the buttons instead of dismissing
                // the prompt.
                builder.setCancelable( false );
                Reference<RateButtonListener> listenerReference = dialogConfig.listener;
                RateButtonListener buttonListener;
                // Each button listener receives null if there is no reference or its listener has
                // been collected.
                if (listenerReference != null) {
                    buttonListener = listenerReference.get();
                } else {
                    buttonListener = null;
                }
                builder.setPositiveButton( getString( R.string.rate_dialog_ok ),
                        new RateOkListener( dialogConfig, this, buttonListener ) );
                // showNeutralButton is set to true above, so the cancel button is currently always
                // added.
                if (dialogConfig.showNeutralButton) {
                    builder.setNeutralButton( getString( R.string.rate_dialog_cancel ),
                            new RateNeutralListener( this, buttonListener ) );
                }
                builder.setNegativeButton( getString( R.string.rate_dialog_no ),
                        new RateNegativeListener( this, buttonListener ) );
                builder.create().show();
            }
        }

        AudienceNetworkAds.initialize( this );
        interstitialAd = new InterstitialAd( Home_Actiivty.this, "YOUR_INTERSTITIAL_PLACEMENT_ID" );

        AudienceNetworkAds.initialize( this );

        // The banner is placed in its container before loading, so it appears there once an ad
        // arrives.
        bannerAd = new AdView( this, "YOUR_HOME_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50 );
        LinearLayout adContainer = findViewById( R.id.Home_Banner );
        adContainer.addView( bannerAd );
        bannerAd.loadAd();

        HomeInterstitialListener homeInterstitialListener = new HomeInterstitialListener( this );
        // The listener is attached through the load config, so it gets this load's events.
        interstitialAd.loadAd( interstitialAd.buildLoadAdConfig()
                .withAdListener( homeInterstitialListener )
                .build() );

        AppActionBar ab = getAppActionBar();
        if (ab != null) {
            // The cast assumes the action bar is a WindowActionBar; any other type throws
            // ClassCastException.
            WindowActionBar windowActionBar = (WindowActionBar) ab;
            String actionBarTitle = windowActionBar.context.getString( R.string.menu );
            windowActionBar.toolbar.setTitle( actionBarTitle );
        }

        progressView=findViewById( R.id.mProgressBarLV );
        recyclerView=findViewById( R.id.jobRecyclerVH );
        emptyTextView=findViewById( R.id.mtextvh );

        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize( true );
        LinearLayoutManager layoutManager
                = new LinearLayoutManager( this,
                RecyclerView.VERTICAL, false );
        recyclerView.setLayoutManager( layoutManager );

        // Shared with the value listener, which appends to it, and passed to each adapter it
        // creates.
        jobList=new ArrayList<>();

        // resolve the database URL of the default app, falling back to the project id
        CloudApp cloudApp = CloudApp.getInstance();
        // Each read of the app's options is preceded by a check that the app has not been deleted.
        cloudApp.checkNotDeleted();
        String databaseUrl = cloudApp.options.databaseUrl;
        if (databaseUrl == null) {
            cloudApp.checkNotDeleted();
            if (cloudApp.options.projectId == null) {
                throw new DbException( "Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration." );
            }
            StringBuilder urlBuilder = new StringBuilder().append( "https://" );
            cloudApp.checkNotDeleted();
            databaseUrl = Texts.concat( urlBuilder, cloudApp.options.projectId, "-default-rtdb.firebaseio.com" );
        }
        DbInstance database;
        // Lookup of the database instance is serialized on the class lock, so concurrent callers
        // get the component's instance for the same repo info.
        synchronized (DbInstance.class) {
            if (TextUtils.isEmpty( databaseUrl )) {
                throw new DbException( "Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call." );
            }
            Checks.notNull( cloudApp, "Provided FirebaseApp must not be null." );
            cloudApp.checkNotDeleted();
            DbComponent component = cloudApp.components.get( DbComponent.class );
            Checks.notNull( component, "Firebase Database component is not present." );
            UrlParts urlParts = DbUtils.parseUrl( databaseUrl );
            // The URL has to name the database root; any path after the host throws instead of
            // silently pointing at a child node.
            if (!urlParts.path.isEmpty()) {
                throw new DbException( "Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + urlParts.path.toString() );
            }
            database = component.getDatabase( urlParts.repoInfo );
        }
        // The repository is created lazily under the instance's own lock, so one database gets at
        // most one repository.
        synchronized (database) {
            if (database.repo == null) {
                database.repo = RepoFactory.create( database.config, database.repoInfo, database );
            }
        }
        Repository repo = database.repo;
        NodePath rootPath = NodePath.ROOT;
        // The "oman" key is checked with the root-path rule when the parent is the root and with
        // the general path rule otherwise, and an invalid key throws before any reference is
        // built.
        if (rootPath.isEmpty()) {
            PathValidation.checkRootPath( "oman" );
        } else {
            PathValidation.checkPath( "oman" );
        }
        NodePath jobsPath = rootPath.child( new NodePath( "oman" ) );
        DbReference reference = new DbReference( repo, jobsPath );
        databaseReference = reference;

        // Shows the node's children as cards, or the empty text when it has none.
        ValueListener listener = new ValueListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot ) {
                // Every child of the node becomes one mModel, appended to jobList in snapshot
                // order.
                for (DataSnapshot child : snapshot.getChildren()) {
                    jobList.add( child.getValue( mModel.class ) );
                }
                // A new adapter over the same list is set on every data change, so the list is
                // redrawn from jobList each time.
                webCardAdapter = new WebCardAdapter( Home_Actiivty.this, jobList );
                recyclerView.setAdapter( webCardAdapter );
                progressView.setVisibility( View.GONE );
                // The empty message shows only when no children were read; the progress animation
                // is hidden either way.
                emptyTextView.setVisibility( jobList.isEmpty() ? View.VISIBLE : View.GONE );
            }
        };

        // track the registration under its own query and, if filtered, under the default query of its path
        registration = new ValueRegistration( reference.repo, listener,
                new QueryTarget( reference.path, reference.params ) );
        // The tracker is a shared singleton, so every change to its map is done while holding the
        // map's lock.
        RegistrationTracker tracker = RegistrationTracker.INSTANCE;
        synchronized (tracker.registrations) {
            List<Registration> registrations = tracker.registrations.get( registration );
            // The map is keyed by registration; the first registration for a key creates its list.
            if (registrations == null) {
                registrations = new ArrayList<>();
                tracker.registrations.put( registration, registrations );
            }
            registrations.add( registration );
            // A filtered query is also listed under the default query for the same path, so it can
            // be found from either key; a default query is listed once.
            if (!registration.getQuerySpec().isDefault()) {
                Registration defaultRegistration = registration.copyFor(
                        QueryTarget.defaultFor( registration.getQuerySpec().path ) );
                List<Registration> defaultRegistrations = tracker.registrations.get( defaultRegistration );
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    tracker.registrations.put( defaultRegistration, defaultRegistrations );
                }
                defaultRegistrations.add( registration );
            }
            // Both assertions fail if this registration was already removed or attached to a
            // tracker, which stops one registration from being added twice.
            registration.registered = true;
            DbUtils.hardAssert( !registration.isRemoved(), "" );
            DbUtils.hardAssert( registration.tracker == null, "" );
            registration.tracker = tracker;
        }
        // The listener is added on the repository's own scheduler, so onDataChange runs later, not
        // inside onCreate.
        reference.repo.schedule( new AddRegistrationTask( reference, registration ) );

    }

    @Override
    public void onBackPressed() {

        // Yes runs the normal back handling and then finishAffinity, which finishes this activity
        // and those below it in the task with the same affinity; No has no listener and only
        // closes the dialog.
        new AlertDialog.Builder( Home_Actiivty.this,R.style.AlertDialogStyle )
                .setMessage( R.string.doyouwanttoexit )
                .setCancelable( false )
                .setPositiveButton( R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        Home_Actiivty.this.superOnBackPressed();
                        Home_Actiivty.this.finishAffinity();
                    }
                } )
                .setNegativeButton( R.string.no, null )
                .show();

    }

    @Override
    public void onStart() {

        super.onStart();


    }

    @Override
    public void onDestroy () {
        // Null checks cover an onCreate that stopped before the ads or the registration were
        // created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Removes the job list's listener, so no data reaches this activity and the tracker lets
        // it go.
        if (registration != null) {
            // Marked removed before it leaves the tracker, so the flag is already set when the
            // tracker drops it.
            registration.removed = true;
            RegistrationTracker.INSTANCE.remove( registration );
        }
        super.onDestroy();

    }

    @Override
    public void onRestart () {
        // The interstitial made in onCreate is released each time the activity returns from the
        // stopped state.
        interstitialAd.destroy();
        super.onRestart();
    }

    @Override
    public void onResume () {
        super.onResume();
    }

}
