/*
 * Declares the callbacks the setup fragment fires for each edit: band selection, PEQ gain,
 * frequency, Q and mode, pass toggle, crossover channel, frequency, slope and type, and limiter
 * threshold, release, apply and reset.
 */
package com.bravevel.eqchart.ui;

public interface EqController
{
  void selectBand(int band);

  void setPeqGain(int gain);

  void setPeqFrequency(int frequency);

  void setPeqQ(int q);

  void setPeqMode(int mode);

  void setPassEnabled(boolean pass);

  void resetPeq();

  void setFilterChannel(int side);

  void setLowFilterFrequency(int frequency);

  void setHighFilterFrequency(int frequency);

  void setFilterSlope(int side);

  void setFilterType(int side);

  void setLimiterThreshold(int level);

  void setLimiterRelease(int rate);

  void applyLimiter();

  void resetLimiter();
}
