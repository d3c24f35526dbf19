package welrerix.retail.myvincom.onboarding

/** The province list, keyed by province id in the server's order. */
class ProvincesLoadedEvent(val provinces: LinkedHashMap<String, ProvincesModel>)
