/*
 * A dialog fragment that adds no members to BaseDialogFragment.
 */
package com.ixravel.cart;

import com.ixravel.base.BaseDialogFragment;

public class CartSchedFragment extends BaseDialogFragment {

}
