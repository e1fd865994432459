/*
 * SAX handler that builds a province, city and district tree from XML. startElement opens a fresh
 * model for each such element, and endElement attaches the finished one to its enclosing current
 * parent. Districts must therefore nest inside cities and cities inside provinces for the tree to
 * come out right.
 */
package com.jallerex.plan.service;

import com.jallerex.plan.bean.CityModel;
import com.jallerex.plan.bean.DistrictModel;
import com.jallerex.plan.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler{
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();


	/**
	 * Returns the live list being filled, so read it only after parsing has finished.
	 */
	public List<ProvinceModel> getProvinceList(){
		return provinces;
	}


	@Override
	public void characters(char[] ch, int start, int length) throws SAXException{
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException{
		if(qName.equals("district")){
			// The district joins whichever city was opened most recently, which is why element
			// nesting decides the tree.
			currentCity.getDistrictList().add(currentDistrict);
		}else if(qName.equals("city")){
			currentProvince.getCityList().add(currentCity);
		}else if(qName.equals("province")){
			provinces.add(currentProvince);
		}
	}

	@Override
	public void startDocument() throws SAXException{
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
		if(qName.equals("province")){
			currentProvince = new ProvinceModel();
			// Attributes are read by position, not by name: the first one is taken as the name.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		}else if(qName.equals("city")){
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		}else if(qName.equals("district")){
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			// For a district the second attribute becomes the zip code, so attribute order in the
			// XML matters.
			currentDistrict.setZipcode(attributes.getValue(1));
		}
	}

}
