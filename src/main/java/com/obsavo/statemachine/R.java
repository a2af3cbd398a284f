package com.obsavo.statemachine;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int view_tree_view_model_store_owner = 2131231262;

    private id() {
    }
  }

  public static final class string {
    public static final int app_name = 2131558429;

    private string() {
    }
  }
}
