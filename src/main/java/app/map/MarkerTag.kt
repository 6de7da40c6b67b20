package app.map

/** What a friend's marker shows in its info window: the friend, their forecast and their alerts. */
class MarkerTag(val place: Any?, val forecast: Any?, val alerts: Any?)
