// Stand-in for the JS half of Cordova 2.x (not served): cordova.exec calls the native `_cordovaNative` bridge,
// which answers through cordova.callbackFromNative.
var cordova = {
	nextId: 0,
	callbacks: {},
	exec: function (win, fail, service, action, args) {
		var id = service + cordova.nextId++;
		cordova.callbacks[id] = { win: win, fail: fail };
		_cordovaNative.exec(service, action, id, JSON.stringify(args || []));
	},
	callbackFromNative: function (id, ok, message) {
		var callback = cordova.callbacks[id];
		delete cordova.callbacks[id];
		if (callback) {
			(ok ? callback.win : callback.fail)(message);
		}
	}
};
