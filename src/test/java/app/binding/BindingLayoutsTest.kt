package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every layout the two mappers map, read off their tag tables, inflates through DataBindingUtil
 * (the app-level mapper) into the binding class its mapper builds for it, with every view field
 * and every included binding set. The view-binding holders inflate their layouts the same way.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithAllViews() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val mappers: Map<DataBinderMapper, Map<String, Int>> = mapOf(
            com.syrevel.tracker.DataBinderMapperImpl() to com.syrevel.tracker.DataBinderMapperImpl.LayoutTags.layoutTags,
            com.syrevel.trackef.DataBinderMapperImpl() to com.syrevel.trackef.DataBinderMapperImpl.LayoutTags.layoutTags,
        )
        val bindings = mappers.flatMap { (mapper, layouts) ->
            layouts.map { (tag, layout) ->
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
                assertNotNull(tag, binding)
                val named = mapper.getDataBinder(null, inflater.inflate(layout, null, false), layout)
                assertEquals(tag, named.javaClass, binding.javaClass)
                tag to binding
            }
        }
        // The tracker mapper's 42 layouts; the trackef mapper maps none.
        assertEquals(42, bindings.size)
        // The view-binding holders that inflate a layout of their own (the others only hold views).
        val holders = listOf(ImageTextBinding::class.java, LinearRootBinding::class.java, ProfileCardBinding::class.java)
            .map { it.simpleName to it.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
        for ((name, binding) in bindings + holders) assertViewFieldsSet(name, binding)
    }

    /** Each view or included-binding field of [binding]'s classes (Java fields, Kotlin vals) is set. */
    private fun assertViewFieldsSet(name: String, binding: Any) {
        generateSequence<Class<*>>(binding.javaClass) { it.superclass }
            .takeWhile { it != ViewDataBinding::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) }
            .filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
            .forEach { field ->
                field.isAccessible = true
                val value = field.get(binding)
                assertNotNull("$name: ${field.declaringClass.simpleName}.${field.name}", value)
                if (value is ViewDataBinding) assertNotNull("$name: ${field.name}.root", value.root)
            }
    }
}
