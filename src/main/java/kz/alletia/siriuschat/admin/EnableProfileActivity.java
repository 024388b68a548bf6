/*
 * Screen shown after managed-profile provisioning. It finishes any provisioning steps not yet
 * done, then waits for the user to tap the icon to continue into MainActivity.
 */
package kz.alletia.siriuschat.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.activity.MainActivity;

public class EnableProfileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PostProvisioningHelper postProvisioningHelper = new PostProvisioningHelper(this);
        // The isDone check keeps provisioning from running twice if this activity is created
        // again, for example after a rotation.
        if (!postProvisioningHelper.isDone()) {
            postProvisioningHelper.completeProvisioning();
        }
        setContentView(R.layout.enable_profile_activity);
        final View iconView = findViewById(R.id.icon);
        iconView.setOnClickListener(v -> {
            startActivity(new Intent(EnableProfileActivity.this, MainActivity.class));
            // Finishing here keeps Back from returning to this screen after the main screen opens.
            finish();
        });
    }
}
