package welrerix.retail.myvincom.onboarding

/** The province the user ticked in the list. */
class ProvinceSelectedEvent(val province: ProvincesModel)
