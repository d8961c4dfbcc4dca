package solar

/**
 * Which elevation span (ElevationSpanKind.DAWN or DUSK) the sun is in, and whether it is rising
 * or setting there (SolarState.elevationSpans).
 */
sealed interface ElevationSpanPhase

data object DawnRising : ElevationSpanPhase

data object DawnSetting : ElevationSpanPhase

data object DuskRising : ElevationSpanPhase

data object DuskSetting : ElevationSpanPhase
