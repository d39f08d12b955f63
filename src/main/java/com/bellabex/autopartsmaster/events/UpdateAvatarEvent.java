/*
 * Carries the Uri of an avatar image, set through the constructor.
 */
package com.bellabex.autopartsmaster.events;

import android.net.Uri;

public class UpdateAvatarEvent {
    public Uri avatarUri;

    public UpdateAvatarEvent(Uri avatarUri) {
        this.avatarUri = avatarUri;
    }
}
