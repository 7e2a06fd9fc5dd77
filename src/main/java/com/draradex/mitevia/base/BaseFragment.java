package com.draradex.mitevia.base;

/**
 * The home pages' base under the app manager's package name.
 */
public class BaseFragment extends com.f0208.mitevia.base.BaseFragment {
}
