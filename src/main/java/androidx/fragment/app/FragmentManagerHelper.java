/*
 * Sits in the androidx.fragment.app package so other packages can reach that method; it has no
 * instances.
 */
package androidx.fragment.app;

import androidx.annotation.NonNull;

/**
 * Reaches FragmentManager's package-private noteStateNotSaved().
 */
public final class FragmentManagerHelper {

    private FragmentManagerHelper() {
    }

    public static void noteStateNotSaved(@NonNull FragmentManager fragmentManager) {
        fragmentManager.noteStateNotSaved();
    }
}
