package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int cardBackgroundColor = 2130968677;

    public static final int cardCornerRadius = 2130968678;

    public static final int cardElevation = 2130968679;

    public static final int cardMaxElevation = 2130968680;

    public static final int cardPreventCornerOverlap = 2130968681;

    public static final int cardUseCompatPadding = 2130968682;

    public static final int cardViewStyle = 2130968683;

    public static final int contentPadding = 2130968762;

    public static final int contentPaddingBottom = 2130968763;

    public static final int contentPaddingLeft = 2130968764;

    public static final int contentPaddingRight = 2130968765;

    public static final int contentPaddingTop = 2130968766;
  }

  public static final class color {
    private color() {}

    public static final int cardview_dark_background = 2131099723;

    public static final int cardview_light_background = 2131099724;

    public static final int cardview_shadow_end_color = 2131099725;

    public static final int cardview_shadow_start_color = 2131099726;
  }

  public static final class dimen {
    private dimen() {}

    public static final int cardview_compat_inset_shadow = 2131165278;

    public static final int cardview_default_elevation = 2131165279;

    public static final int cardview_default_radius = 2131165280;
  }

  public static final class style {
    private style() {}

    public static final int Base_CardView = 2131755023;

    public static final int CardView = 2131755206;

    public static final int CardView_Dark = 2131755207;

    public static final int CardView_Light = 2131755208;
  }

  public static final class styleable {
    private styleable() {}

    /** Attributes that can be used with a CardView. */
    public static final int[] CardView = new int[] {
      0x0101013f,
      0x01010140,
      0x7f040065,
      0x7f040066,
      0x7f040067,
      0x7f040068,
      0x7f040069,
      0x7f04006a,
      0x7f0400ba,
      0x7f0400bb,
      0x7f0400bc,
      0x7f0400bd,
      0x7f0400be
    };

    /**
     * This symbol is the offset where the
     * {@link androidx.cardview.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * This symbol is the offset where the
     * {@link androidx.cardview.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_cardElevation
     */
    public static final int CardView_cardElevation = 4;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_contentPadding
     */
    public static final int CardView_contentPadding = 8;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr ref androidx.cardview.R.styleable#CardView_contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;
  }
}
