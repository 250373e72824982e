/*
 * Runs the app's one screen: a toolbar with share and admin menu actions, a navigation drawer
 * whose items swap the content page, and a floating button that opens or closes the drawer.
 * onCreate binds drawer, position and navigationView, and every other handler here relies on them.
 * Each drawer choice writes a section number into position and replaces the fragment in
 * frame_container with either htmlopen_page for bundled pages or webview for remote pages. The
 * page is passed through the "file" and "open" arguments. Back handling reads that number to
 * decide between going home and offering to leave.
 */
package freelance.writing.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Hosts the navigation drawer and a single content fragment in frame_container. The text of
 * position records which section is showing, and back handling reads it.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept so back handling can check the first drawer item again when it returns to section 1.
     */
    private NavigationView navigationView;
    /**
     * Bound in onCreate. The floating button and back handling read it, while
     * onNavigationItemSelected looks the layout up again into a local of the same name.
     */
    DrawerLayout drawer;
    /**
     * Holds the section number as text. Drawer items write "1" to "19", and the last two items
     * reuse "3" and "4". Only the value "1" is compared anywhere here.
     */
    TextView position;
    /**
     * Set true when onCreate or back handling shows the section-1 page, and false at the start of
     * every drawer selection.
     */
    private boolean first_fragment = false;
    /**
     * The exit prompt is a field so the button listeners built inside back handling can dismiss
     * it. A new one is built on each Back press in section 1.
     */
    Dialog dialogq;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share sends a plain-text subject and link through the system chooser, so the user picks
        // the receiving app each time.
        if (item.getItemId() == R.id.share_button) {
            Intent sharingParams = new Intent(Intent.ACTION_SEND);
            sharingParams.setType("text/plain");
            sharingParams.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
            sharingParams.putExtra(Intent.EXTRA_TEXT, "https://studio-one.example/");
            startActivity(Intent.createChooser(sharingParams, "Choose sharing method"));
        }

        // Admin shows a dialog built from the admin_layou layout. Only its cancel view gets a
        // listener here, and that listener just dismisses the dialog.
        if (item.getItemId() == R.id.admin) {
            View optionView = LayoutInflater.from(this).inflate(R.layout.admin_layou, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(optionView);

            // The dialog is created before the listener is set, so the anonymous class can capture
            // it as a final local.
            final AlertDialog alertDialogAndroid = builder.create();

            TextView cancel = optionView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogAndroid.dismiss();
                }
            });
            alertDialogAndroid.show();

        }
        // Returns true for every item, including ones neither branch matches, so no item reaches
        // the default handling.
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The drawer toggle below is tied to this toolbar, so its navigation icon opens and closes
        // the drawer.
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toggle icon match whether the drawer is open right now; otherwise it
        // would only catch up after the drawer first moves.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        position = findViewById(R.id.view);
        navigationView.setNavigationItemSelectedListener(this);
        // Checks the first item to match the section-1 page loaded below.
        navigationView.getMenu().getItem(0).setChecked(true);

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START is the leading edge: left in left-to-right layouts and right in
                // right-to-left ones.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });


        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // already held, and adding one here would replace that restored page.
        if (savedInstanceState == null) {
            position.setText("1");
            final Bundle openlogxml = new Bundle();
            // "main" with "1.article.html" makes htmlopen_page load that page from the app's
            // assets.
            openlogxml.putString("file", "main");
            openlogxml.putString("open", "1.article.html");
            Fragment fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // This replace is not added to the back stack, so the first page is not a back-stack
            // entry.
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, "webview").commit();
            first_fragment = true;


        }
    }


    @Override
    public void onBackPressed() {
        // Cases run in this order: an open drawer closes; any section other than "1" returns to
        // the section-1 page; section 1 shows the exit prompt.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (!position.getText().toString().equals("1")) {
            // Repeats onCreate's first-page load and also checks the first drawer item again,
            // since another item may still be checked.
            navigationView.getMenu().getItem(0).setChecked(true);
            position.setText("1");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "main");
            openlogxml.putString("open", "1.article.html");
            Fragment fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // As in onCreate, this replace adds no back-stack entry.
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, "webview").commit();
            first_fragment = true;
        } else {
            // Builds a new untitled dialog on the exit layout. setCancelable(false) means Back and
            // outside taps leave it open, so only the cancel or ok views act on it.
            dialogq = new Dialog(this);
            dialogq.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogq.setContentView(R.layout.exit);
            dialogq.setCancelable(false);

            LinearLayout back = dialogq.findViewById(R.id.aa);
            TextView text = dialogq.findViewById(R.id.textView1);
            TextView ok = dialogq.findViewById(R.id.ok);
            TextView cancel = dialogq.findViewById(R.id.cancel);
            ImageView image = dialogq.findViewById(R.id.im);


            image.setImageResource(R.drawable.exit);
            // The layout's aa container is made visible before the dialog shows.
            back.setVisibility(View.VISIBLE);

            text.setText("Do You Want To Exit?");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogq.dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // moveTaskToBack(true) sends the whole task to the background instead of
                    // finishing the activity, so the activity is not destroyed by this tap.
                    moveTaskToBack(true);

                }
            });
            // The window settings that follow give the dialog full width with content height. They
            // also set a transparent background so the layout's own shape shows, the
            // DialogAnimation style, and centred placement.
            dialogq.show();
            dialogq.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogq.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogq.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogq.getWindow().setGravity(Gravity.CENTER);

        }


    }


    /**
     * Each item sets a section number in position and builds arguments. "open" names the page.
     * "file" marks the kind: "main" or "local_html" for asset pages opened by htmlopen_page, "url"
     * for web pages opened by webview. For example, Gigs sets "2" and opens 2.article.html from
     * assets.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        Fragment fragment = null;
        // Cleared at the start of every selection, before the chosen item is known.
        first_fragment = false;
        // Every matched item keeps the tag "webview", whichever fragment class it uses. An
        // unmatched item clears the tag and leaves fragment null.
        String tag = "webview";
        if (id == R.id.Search_Jobs) {
            position.setText("1");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("open", "1.article.html");
            openlogxml.putString("file", "main");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Gigs) {
            position.setText("2");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "main");
            openlogxml.putString("open", "2.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Markets) {
            position.setText("3");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "3.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Web) {
            position.setText("4");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "4.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.SEO) {
            position.setText("5");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "5.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Copy) {
            position.setText("6");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "6.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Journalism) {
            position.setText("7");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "7.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Speech) {
            position.setText("8");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "8.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Public) {
            position.setText("9");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "9.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Food) {
            position.setText("10");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "10.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Magazine) {
            position.setText("11");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "11.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Travel) {
            position.setText("12");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "12.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Proofreader) {
            position.setText("13");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "13.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Copywriter) {
            position.setText("14");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "14.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Ghostwriter) {
            position.setText("15");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "local_html");
            openlogxml.putString("open", "15.article.html");
            fragment = new htmlopen_page();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.guru) {
            position.setText("16");

            // Items 16 to 19 each open a remote jobs page in the webview fragment. Only the
            // address and section number differ between them.
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "url");
            openlogxml.putString("open", "https://www.guru.com/d/jobs/");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.freelancer) {
            position.setText("17");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "url");
            openlogxml.putString("open", "https://www.freelancer.com/jobs/");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.freelancewritinggigs) {
            position.setText("18");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "url");
            openlogxml.putString("open", "https://www.freelancewritinggigs.com/freelance-writing-job-ads/");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.fiverr) {
            position.setText("19");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "url");
            openlogxml.putString("open", "https://www.fiverr.com/start_selling");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        } else if (id == R.id.Contact_Developer) {
            // Reuses section number "3", so position holds the same value here as for Markets.
            position.setText("3");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "main");
            openlogxml.putString("open", "https://www.emailmeform.com/builder/form/YOUR_FORM_ID");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        }else if (id == R.id.Privacy_Legal) {
            position.setText("4");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "url");
            openlogxml.putString("open", "https://publisher-two.example/DisclaimerH.html");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        }
          else if (id == R.id.Privacy_Legal) {
            position.setText("4");
            final Bundle openlogxml = new Bundle();
            openlogxml.putString("file", "main");
            openlogxml.putString("open", "https://www.publisher-two.example/Disclaimer.html");
            fragment = new webview();
            fragment.setArguments(openlogxml);
        } else {
            tag = null;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Unlike the first-page loads, each selection is recorded as an unnamed back-stack entry.
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, tag).addToBackStack(null).commit();

        // update title, then close the drawer
        setTitle(item.getTitle());
        // Looks the drawer up again instead of using the field; both refer to drawer_layout.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        // Returning true shows the chosen item as selected in the navigation view.
        return true;
    }

}
