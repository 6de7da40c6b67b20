// Stand-in for the Google Maps SDK's SupportMapFragment (play-services-maps): a fragment showing the
// stand-in MapView; getMapAsync hands over its map at once.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {
    private var mapView: MapView? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = MapView(inflater.context)
        mapView = view
        pending.forEach { view.getMapAsync(it) }
        pending.clear()
        return view
    }

    override fun onDestroyView() {
        mapView = null
        super.onDestroyView()
    }

    /** Hands over the map now, or once the view exists when it does not yet. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val view = mapView
        if (view != null) view.getMapAsync(callback) else pending.add(callback)
    }
}
