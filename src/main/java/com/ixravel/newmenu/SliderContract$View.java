package com.ixravel.newmenu;

public interface SliderContract$View {}
