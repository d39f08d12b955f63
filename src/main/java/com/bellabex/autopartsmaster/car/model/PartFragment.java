/*
 * Declares an empty, deprecated Fragment with no layout or behaviour.
 */
package com.bellabex.autopartsmaster.car.model;

import androidx.fragment.app.Fragment;

@Deprecated
public class PartFragment extends Fragment {
}
