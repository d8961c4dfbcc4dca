/*
 * Stand-in for the colour picker library's plain circle wheel renderer (QuadFlask colorpicker
 * SimpleColorWheelRenderer, WHEEL_TYPE ordinal 1), which no registry serves.
 */
package wheel

class WheelStyleAlt(kind: Int) : WheelRenderer(kind)
