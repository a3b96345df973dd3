/*
 * Follows the rider's location on the map. The first non-null fix waits for rider settings and
 * then adds a marker and an accuracy circle in the rider's primary color. Later fixes move both: a
 * jump of more than 1,000 m snaps them to the new place, and a shorter move animates them. The
 * marker icon is a bitmap drawn by createLayer.
 */
package app.map.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.core.extensions.dpToPx
import app.util.animate
import tormevan.app.features.map.MapFragment
import yoio.app.R

suspend fun MapFragment.observeLocation(scope: CoroutineScope) {
    // These jobs outlive a single emission, so the animation still running when the next fix
    // arrives can be cancelled.
    var movingJob: Job? = null
    var circleJob: Job? = null

    riderLocationObserver?.location?.collect { location ->
        location ?: return@collect

        // Once a marker exists, a fix only moves the existing shapes, and the code below that
        // creates them is skipped.
        if (mapViewModel.marker != null) {
            movingJob?.cancel()
            movingJob = mapViewModel.marker?.let { marker ->
                val oldLatLng = marker.position
                val newLatLng = location.toLatLng()

                val movingDistance = location.distanceTo(oldLatLng.toLocation())
                // Location.distanceTo gives metres. A 1,500 m jump snaps the marker, while a 200 m
                // move animates it. A null job means there is nothing to cancel on the next fix.
                if (movingDistance > 1_000) {
                    marker.position = newLatLng
                    null
                } else {
                    scope.launch {
                        marker.animate(oldLatLng, newLatLng)
                    }
                }
            }

            circleJob?.cancel()
            circleJob = circle?.let { locationCircle ->
                val oldCenter = locationCircle.center
                val newCenter = location.toLatLng()

                val movingDistance = location.distanceTo(oldCenter.toLocation())
                if (movingDistance > 1_000) {
                    locationCircle.center = newCenter
                    // On a snap the circle's radius also jumps straight to the new accuracy.
                    locationCircle.radius = location.accuracy.toDouble()
                    null
                } else {
                    // The current radius is captured as the animation's starting radius.
                    val radius = locationCircle.radius
                    scope.launch {
                        locationCircle.animate(oldCenter, newCenter, location, radius)
                    }
                }
            }
            return@collect
        }

        // Collection is suspended here until settings emit a non-null value, so the first marker
        // is created only after that.
        val rider = mapDataSource.settings().filterNotNull().first()
        // primaryColor is used without a leading '#'. Color.parseColor throws if the result is not
        // a valid color string.
        val color = Color.parseColor("#${rider.primaryColor}")

        // A zIndex of 999 draws the rider above the zone markers, which use 0. A flat marker lies
        // on the map, and its starting rotation is the current heading.
        mapViewModel.marker = mapController.addMarker(
            MarkerOptions()
                .position(location.toLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(createLayer(color)))
                .anchor(0.5f, 0.5f)
                .zIndex(999f)
                .flat(true)
                .rotation(rotationObserver.rotation.value.toFloat()),
        )

        // Accuracy circle around the rider
        circle = mapController.addCircle(
            CircleOptions()
                .center(location.toLatLng())
                .radius(location.accuracy.toDouble())
                .fillColor(ColorUtils.setAlphaComponent(color, 25))
                .strokeWidth(0f),
        )
    }
}

/**
 * Draws a square bitmap 100 dp wide, in layers: the tinted heading drawable if there is a sensor,
 * then a radial glow, then a white dot 18 dp across with a colored center 14 dp across.
 */
private fun MapFragment.createLayer(color: Int): Bitmap {
    // Rider heading direction icon
    val direction = ContextCompat.getDrawable(requireContext(), R.drawable.map_my_location_direction)!!
    direction.setTint(color)
    // An alpha of 150 out of 255 makes the heading cone partly see-through.
    direction.alpha = 150

    val compassSize = dpToPx(100f, requireContext()).toInt()
    val compassBitmap = Bitmap.createBitmap(
        compassSize,
        compassSize,
        Bitmap.Config.ARGB_8888,
    )
    val compassCanvas = Canvas(compassBitmap)
    // Without a rotation sensor, no heading cone is drawn, and only the glow and dot remain.
    if (rotationObserver?.sensor != null) {
        direction.setBounds(0, 0, compassCanvas.width, compassCanvas.height)
        direction.draw(compassCanvas)
    }

    val x = compassCanvas.width.toFloat() / 2
    // The bitmap is square, so using the width for y still gives the vertical center.
    val y = compassCanvas.width.toFloat() / 2

    // Create the compass fading circle
    val privacyPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        // The glow radius is x/4.5. For a 300 px bitmap, x is 150 and the radius is about 33.3 px.
        // The color fades to transparent at that edge.
        shader = RadialGradient(
            x,
            y,
            x / 4.5f,
            color,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP,
        )
        alpha = 150
    }
    compassCanvas.drawCircle(x, y, x / 4.5f, privacyPaint)

    // Location dot: white outline with a colored center
    val circlePaint = Paint().apply {
        this.color = Color.WHITE
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
    }
    val courseCircleSize = dpToPx(18f, requireContext()).toInt()
    // The radius is half of 18 dp, which is 9 dp. The inner fill of 7 dp below leaves a white ring
    // 2 dp wide.
    compassCanvas.drawCircle(x, y, courseCircleSize / 2f, circlePaint)

    val courseCircleInner = dpToPx(14f, requireContext()).toInt()
    circlePaint.color = color
    compassCanvas.drawCircle(x, y, courseCircleInner / 2f, circlePaint)

    return compassBitmap
}
