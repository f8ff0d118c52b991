package com.f2prateek.progressbutton;

public final class R {}
