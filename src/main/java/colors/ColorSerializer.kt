package colors

/** Takes the colour value out of what the colours request answered. */
interface ColorSerializer {
    fun extract(value: Any?): Any?
}
