package report

// Named values: strings, numbers, booleans, null, lists and nested reports, in their order.
class Report(val values: Map<String, Any?>)
