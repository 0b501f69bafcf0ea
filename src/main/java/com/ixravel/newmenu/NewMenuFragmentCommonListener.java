package com.ixravel.newmenu;

public interface NewMenuFragmentCommonListener {
}
