/*
 * Builds the app-wide mapper by adding the game module's mapper once, in init, so its layout
 * lookups are consulted.
 */
package androidx.databinding

/**
 * Hand-written in place of what data binding generates for an app (no Android Gradle plugin here):
 * the app-wide mapper that DataBindingUtil loads, and the component interface it names.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.calvafen.game.DataBinderMapperImpl())
    }
}

interface DataBindingComponent
