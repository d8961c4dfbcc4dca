/*
 * Stand-in for the colour picker library's flower wheel renderer (QuadFlask colorpicker
 * FlowerColorWheelRenderer, WHEEL_TYPE ordinal 0), which no registry serves: dots whose size
 * varies by scale towards the rim.
 */
package wheel

class WheelStyleDefault(kind: Int) : WheelRenderer(kind) {
    @JvmField
    var scale: Float = 1f
}
