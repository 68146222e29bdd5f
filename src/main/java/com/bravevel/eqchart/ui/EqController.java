package com.bravevel.eqchart.ui;

/**
 * Callbacks from the EQ editor. The integer arguments are encoded device values or indexes, as the
 * editor produces them.
 */
public abstract interface EqController
{
  public abstract void selectBand(int paramInt);

  public abstract void setPeqGain(int paramInt);

  public abstract void setPeqFrequency(int paramInt);

  public abstract void setPeqQ(int paramInt);

  public abstract void setPeqMode(int paramInt);

  public abstract void setPassEnabled(boolean paramBoolean);

  public abstract void resetPeq();

  public abstract void setFilterChannel(int paramInt);

  public abstract void setLowFilterFrequency(int paramInt);

  public abstract void setHighFilterFrequency(int paramInt);

  /**
   * Receives the filter channel index whose slope button was clicked.
   */
  public abstract void setFilterSlope(int paramInt);

  /**
   * Receives the filter channel index whose type button was clicked.
   */
  public abstract void setFilterType(int paramInt);

  public abstract void setLimiterThreshold(int paramInt);

  public abstract void setLimiterRelease(int paramInt);

  public abstract void applyLimiter();

  public abstract void resetLimiter();
}
