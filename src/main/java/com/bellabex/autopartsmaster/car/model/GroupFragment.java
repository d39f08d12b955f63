/*
 * Empty deprecated Fragment subclass with no members or behavior of its own.
 */
package com.bellabex.autopartsmaster.car.model;

import androidx.fragment.app.Fragment;

@Deprecated
public class GroupFragment extends Fragment {
}
