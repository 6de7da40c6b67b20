package app.config2

import api.model.LocationFix
import com.google.gson.reflect.TypeToken

/** The Gson type of the stored 12-hour path (`user_history_way_bean`). */
class HistoryWayTypeToken : TypeToken<List<LocationFix>>()
